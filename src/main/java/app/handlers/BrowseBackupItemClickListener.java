/*
 * Handles the delete choice for one backup in BrowseBackupActivity's bottom sheet. With a network
 * it shows a loading dialog and starts BrowseBackupDeleteRunnable on a new background thread.
 * Without one it shows a no-internet toast, and in both cases the sheet is dismissed.
 */
package app.handlers;

import android.view.View;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.api.services.drive.model.File;

import app.backup.ui.PdfListActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BrowseBackupItemClickListener implements View.OnClickListener {
    public final BrowseBackupActivity activity;
    public final int position;
    public final File file;
    public final String listKey;
    public final BottomSheetDialog dialog;

    /**
     * position and listKey describe the row as shown on screen, and they are passed unchanged
     * through the delete step to the removal step.
     */
    public BrowseBackupItemClickListener(BrowseBackupActivity activity, int position, File file, String listKey, BottomSheetDialog sheetDialog) {
        this.activity = activity;
        this.position = position;
        this.file = file;
        this.listKey = listKey;
        this.dialog = sheetDialog;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isNetworkConnected()) {
            PdfListActivity.Callback loadingDialog = activity.showLoadingDialog();
            // A new executor is made for each click; calling shutdown right after execute lets the
            // queued delete finish and then lets the thread end.
            ExecutorService remover = Executors.newSingleThreadExecutor();
            remover.execute(new BrowseBackupDeleteRunnable(activity, file, loadingDialog, listKey, position));
            remover.shutdown();
        } else {
            activity.showToast(activity.getString(R.string.no_internet));
        }
        dialog.dismiss();
    }
}
