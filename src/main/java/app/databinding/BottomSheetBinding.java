/*
 * Inflates a list row's menu sheet and finds each option's TextView by id once, so list code can
 * attach a click handler to each option through the public fields. The constructor is private, so
 * inflate is the only way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.soltavo.pdfreadereditor.R;

/** Views of bottom_dialog_pdf_list, the menu sheet of a list row. */
public final class BottomSheetBinding {
    public final CoordinatorLayout root;
    public final TextView favoriteOption;
    public final TextView detailsOption;
    public final TextView shareOption;
    public final TextView renameOption;
    public final TextView deleteOption;
    public final TextView printOption;
    public final TextView moveOption;
    public final TextView mergeOption;
    public final TextView lockOption;
    public final TextView cloudOption;
    public final TextView cancelOption;

    private BottomSheetBinding(CoordinatorLayout root) {
        this.root = root;
        favoriteOption = root.findViewById(R.id.tv_favorite);
        detailsOption = root.findViewById(R.id.tv_details);
        shareOption = root.findViewById(R.id.tv_share);
        renameOption = root.findViewById(R.id.tv_rename);
        deleteOption = root.findViewById(R.id.tv_delete);
        printOption = root.findViewById(R.id.tv_print);
        moveOption = root.findViewById(R.id.tv_move);
        mergeOption = root.findViewById(R.id.tv_merge);
        lockOption = root.findViewById(R.id.tv_lock);
        // The cloud option is found under the tv_upload_drive id.
        cloudOption = root.findViewById(R.id.tv_upload_drive);
        cancelOption = root.findViewById(R.id.tv_cancel);
    }

    public static BottomSheetBinding inflate(LayoutInflater inflater) {
        // The cast needs the layout's root to be a CoordinatorLayout; with a null parent the root
        // has no layout params until it is set as the sheet's content.
        return new BottomSheetBinding((CoordinatorLayout) inflater.inflate(R.layout.bottom_dialog_pdf_list, null, false));
    }
}
