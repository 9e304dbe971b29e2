/*
 * Holds the root of Manage PDF's more sheet and its favourite label; FavoriteToggleListener
 * rewrites that label after each toggle.
 */
package app.databinding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Views of bottom_dialog_manage_pdf, the more sheet of Manage PDF. */
public final class ManagePdfSheetBinding {
    public final CoordinatorLayout root;
    public final TextView tvAddFavorite;

    public ManagePdfSheetBinding(CoordinatorLayout root, TextView tvAddFavorite, TextView tvCancel,
                                 TextView tvRestartManagePdf, TextView tvShare, TextView tvUploadDrive) {
        this.root = root;
        this.tvAddFavorite = tvAddFavorite;
    }
}
