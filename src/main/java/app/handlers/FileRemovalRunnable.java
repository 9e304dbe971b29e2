/*
 * Wraps a Drive delete of one backup, through the activity's backupHelper, in a Runnable so it can
 * run off the main thread; it changes no list or view.
 */
package app.handlers;

import com.google.api.services.drive.model.File;
import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;

/**
 * Deletes one backup from Drive off the main thread (kind 1); the caller has already taken it off
 * its lists.
 */
public final class FileRemovalRunnable implements Runnable {
    public final BrowseBackupActivity activity;
    public final File file;
    public final int kind;

    public FileRemovalRunnable(BrowseBackupActivity activity, File file, int kind) {
        this.activity = activity;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.backupHelper.delete(file);
    }
}
