/*
 * On confirm, moves Manage PDF's pager back to the first file and then closes the restart dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;

/**
 * Confirms Manage PDF's restart (kind 1): the pager goes back to the first file.
 */
public final class ManageDialogClickListener implements View.OnClickListener {
    public final ManagePdfActivity activity;
    public final Dialog dialog;
    public final int kind;

    public ManageDialogClickListener(ManagePdfActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Item 0 is the first file in the pager's adapter, whatever page was shown before.
        activity.binding.pdfPager.setCurrentItem(0);
        dialog.dismiss();
    }
}
