/*
 * Sorts PdfFileModel objects by name with String.compareTo, which is case-sensitive, so uppercase
 * names come before lowercase ones; objects of any other type fail the cast.
 */
package app.dialog;

import java.util.Comparator;

import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

public final class NameComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return ((PdfFileModel) first).name.compareTo(((PdfFileModel) second).name);
    }

}
