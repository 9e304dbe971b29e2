/*
 * Holds the root of a Drive backup row's menu sheet, already inflated by the caller, so the root
 * can be set as the sheet's content.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Views of bottom_dialog_drive_list, the menu sheet of a Drive backup row. */
public final class DriveListSheetBinding {
    public final CoordinatorLayout root;

    public DriveListSheetBinding(CoordinatorLayout root, LinearLayout bottomDialog, View tvCancel, View tvDelete,
                                 View tvDownload) {
        this.root = root;
    }
}
