/*
 * Deletes one Drive backup file and then hands the list and screen update to
 * BrowseBackupRemoveRunnable on the main thread.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;

import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.google.api.services.drive.model.File;

import app.backup.ui.PdfListActivity;

public final class BrowseBackupDeleteRunnable implements Runnable {
    public final BrowseBackupActivity activity;
    public final File file;
    public final PdfListActivity.Callback loadingDialog;
    public final String listKey;
    public final int position;

    public BrowseBackupDeleteRunnable(BrowseBackupActivity activity, File file, PdfListActivity.Callback loadingDialog, String listKey, int position) {
        this.activity = activity;
        this.file = file;
        this.loadingDialog = loadingDialog;
        this.listKey = listKey;
        this.position = position;
    }

    @Override
    public final void run() {
        // Runs on the single-thread executor from BrowseBackupItemClickListener, so the blocking
        // delete stays off the main thread.
        this.activity.backupHelper.delete(this.file);
        // View and adapter changes must happen on the main thread, hence the post to the main
        // looper; the post happens only after delete returns.
        new Handler(Looper.getMainLooper()).post(new BrowseBackupRemoveRunnable(this.activity, this.loadingDialog, this.listKey, this.position, this.file));
    }
}
