/*
 * Holds views of the bookmark tab that the caller has already found and passes to the constructor
 * in layout order; code then reaches them through the final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_bookmark. */
public final class BookmarkBinding {
    public final LinearLayout root;
    public final AutoCompleteTextView searchField;
    public final LinearLayout llCancelSearch;
    public final LinearLayout llNoFile;
    public final RelativeLayout rlPdfList;
    public final RecyclerView rvAllPdfList;

    /**
     * Arguments are stored as given, with no checks, so a null view stays null in its field; the
     * search view is kept under the name searchField.
     */
    public BookmarkBinding(LinearLayout root, AutoCompleteTextView actSearch, ImageView ivEmptyBox,
                           LinearLayout llCancelSearch, LinearLayout llNoFile, RelativeLayout rlPdfList,
                           LinearLayout rlSearch, RecyclerView rvAllPdfList, TextView tvTitle, View viewLine) {
        this.root = root;
        this.searchField = actSearch;
        this.llCancelSearch = llCancelSearch;
        this.llNoFile = llNoFile;
        this.rlPdfList = rlPdfList;
        this.rvAllPdfList = rvAllPdfList;
    }
}
