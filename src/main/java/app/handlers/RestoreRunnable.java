/*
 * Runs the steps of restoring Drive backups locally, chosen by mode, through static fields shared
 * on RestoreBackupActivity. Mode 0 records local PDF names, fetches the Drive listing, counts
 * backups missing locally and posts mode 1 to mainHandler. Mode 1, the default branch, updates the
 * status views. Mode 2 downloads each missing backup until restoreStopped is set, then broadcasts
 * a final status. Mode 2 reads driveFiles and fileNames filled by mode 0, so mode 0 must run
 * first.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.RestoreBackupActivity;
import com.google.api.services.drive.model.File;

import app.backup.ui.RestoreStatusListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class RestoreRunnable implements Runnable {
    public final int mode;
    public final RestoreBackupActivity activity;
    /**
     * Set only by the three-argument constructor, and used by mode 2 as the download destination.
     */
    public String downloadPath;

    public final void run() {
        switch (this.mode) {
            case 2:
                // Download every backed-up file missing here into the download folder, one at a time,
                // until a cancel.
                Intent intent = new Intent("ACTION_UPDATE_TEXT_VIEW");
                for (File file : (ArrayList<File>) RestoreBackupActivity.driveFiles) {
                    // The stop flag is checked before each file, so a cancel takes effect between
                    // downloads. Returning here also skips clearing restoreRunning and the
                    // completion broadcast.
                    if (RestoreBackupActivity.restoreStopped) {
                        return;
                    }
                    // Files whose names already exist locally, such as "report.pdf" for a local
                    // "report", are skipped.
                    if (RestoreBackupActivity.fileNames.contains(file.getName())) {
                        continue;
                    }
                    RestoreBackupActivity.backupName = file.getName();
                    try {
                        RestoreBackupActivity.uploader.download(file, downloadPath,
                                new RestoreStatusListener(activity, intent, file));
                    } catch (IOException e) {
                        Log.e("TAG", "restore: " + file.getName(), e);
                    }
                }
                RestoreBackupActivity.restoreRunning = false;
                intent.putExtra("restoreStatus", "true");
                activity.sendBroadcast(intent);
                return;
            case 0:
                // Count backed-up files that are missing locally, then update the UI
                // Mode 0 replaces pdfFiles and fileNames each run.
                Objects.requireNonNull(activity);
                RestoreBackupActivity.pdfFiles = new ArrayList<>();
                RestoreBackupActivity.pdfFiles = activity.listPdfFiles();
                RestoreBackupActivity.fileNames = new ArrayList<>();
                Iterator<PdfFileModel> modelIterator = RestoreBackupActivity.pdfFiles.iterator();
                while (modelIterator.hasNext()) {
                    // Local models hold names without an extension, so ".pdf" is appended to
                    // compare them with Drive names.
                    RestoreBackupActivity.fileNames.add(modelIterator.next().name + ".pdf");
                }
                // Without uploader nothing is counted and no UI update is posted.
                if (RestoreBackupActivity.uploader != null) {
                    RestoreBackupActivity.driveFiles = new ArrayList<>();
                    RestoreBackupActivity.driveFiles = (ArrayList) RestoreBackupActivity.uploader.listFiles();
                    Iterator<File> fileIterator = RestoreBackupActivity.driveFiles.iterator();
                    while (fileIterator.hasNext()) {
                        if (!RestoreBackupActivity.fileNames.contains(fileIterator.next().getName())) {
                            // Example: if Drive has a.pdf, b.pdf and c.pdf and only a.pdf exists
                            // locally, restoredCount grows by 2.
                            RestoreBackupActivity.restoredCount++;
                        }
                    }
                    // The view changes run as mode 1 through mainHandler instead of here.
                    RestoreBackupActivity.mainHandler.post(new RestoreRunnable(activity, 1));
                    return;
                }
                return;
            default:
                Objects.requireNonNull(activity);
                // A non-zero count shows the number restored with the start button and hides
                // cancel. A zero count clears restoreInProgress, shows "completed" and hides both
                // buttons.
                if (RestoreBackupActivity.restoredCount != 0) {
                    activity.binding.tvRestoreStatus.setText(RestoreBackupActivity.restoredCount + " " + activity.getString(R.string.file_restored));
                    activity.binding.tvRestoreStart.setVisibility(View.VISIBLE);
                    activity.binding.tvRestoreCancel.setVisibility(View.GONE);
                    // INVISIBLE keeps the bar's space, where GONE would remove it.
                    activity.binding.horiProgressBar.setVisibility(View.INVISIBLE);
                    return;
                }
                RestoreBackupActivity.restoreInProgress = false;
                activity.binding.tvRestoreStatus.setText(activity.getString(R.string.completed));
                activity.binding.tvRestoreStart.setVisibility(View.GONE);
                activity.binding.horiProgressBar.setVisibility(View.INVISIBLE);
                activity.binding.tvRestoreCancel.setVisibility(View.GONE);
                return;
        }
    }

    public RestoreRunnable(RestoreBackupActivity restoreBackupActivity, int mode) {
        this.mode = mode;
        this.activity = restoreBackupActivity;
    }

    public RestoreRunnable(RestoreBackupActivity restoreBackupActivity, String downloadPath, int mode) {
        this(restoreBackupActivity, mode);
        this.downloadPath = downloadPath;
    }
}
