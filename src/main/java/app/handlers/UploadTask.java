/*
 * Prepares CreateBackupActivity's backup screen, chosen by mode, through static fields shared on
 * that activity. Mode 0 loads the local PDFs, lists the files already on Drive, records their
 * names and count, and posts mode 1 to mainHandler. Mode 1, or any other value, shows the uploaded
 * count and the start button. UploadTask2 later appends to the uploadedNames list built here and
 * raises the same uploadedCount as each upload completes.
 */
package app.handlers;

import android.util.Log;
import android.view.View;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.CreateBackupActivity;
import com.google.api.services.drive.model.File;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class UploadTask implements Runnable {
    public final int mode;
    public final CreateBackupActivity activity;

    public final void run() {
        switch (this.mode) {
            case 0:
                // Load local and already uploaded files, then update the UI
                Objects.requireNonNull(activity);
                CreateBackupActivity.pdfFiles = new ArrayList<>();
                CreateBackupActivity.pdfFiles = activity.listPdfFiles();
                // Without uploader, uploadedNames and uploadedCount are not refreshed
                // and the views are never updated.
                if (CreateBackupActivity.uploader != null) {
                    CreateBackupActivity.driveFiles = new ArrayList<>();
                    CreateBackupActivity.driveFiles = (ArrayList) CreateBackupActivity.uploader.listFiles();
                    CreateBackupActivity.uploadedNames = new ArrayList<>();
                    Iterator<File> fileIterator = CreateBackupActivity.driveFiles.iterator();
                    while (fileIterator.hasNext()) {
                        File next = fileIterator.next();
                        // Names are kept as Drive reports them. UploadTask2 adds entries in the
                        // form name plus ".pdf", so both kinds of entry share one list.
                        CreateBackupActivity.uploadedNames.add(next.getName());
                        // getSize() is unboxed with longValue(), so a file whose size is null
                        // throws NullPointerException here.
                        Log.d("TAG", "initView: " + next.getName() + " " + activity.formatFileSize(next.getSize().longValue()) + " " + next.getCreatedTime() + " " + next.getProperties());
                    }
                    // The count covers every file in the Drive listing, not only files that match
                    // local PDFs.
                    CreateBackupActivity.uploadedCount = CreateBackupActivity.driveFiles.size();
                    CreateBackupActivity.mainHandler.post(new UploadTask(activity, 1));
                    return;
                }
                return;
            default:
                activity.binding.tvBackupStatus.setText(CreateBackupActivity.uploadedCount + " " + activity.getString(R.string.file_uploaded));
                activity.binding.tvBackupStart.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the bar's layout space.
                activity.binding.horiProgressBar.setVisibility(View.INVISIBLE);
                return;
        }
    }

    public UploadTask(CreateBackupActivity createBackupActivity, int mode) {
        this.mode = mode;
        this.activity = createBackupActivity;
    }
}
