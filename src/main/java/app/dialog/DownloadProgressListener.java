/*
 * Turns each progress callback from the Drive media downloader into a TransferStatus holding a
 * state, the bytes done and an estimated total. It posts that status in a TaskRunner, so the
 * dialog binding is updated on the handler's thread and not on the download thread.
 */
package app.dialog;

import android.os.Handler;

import com.google.api.client.googleapis.media.MediaHttpDownloader;
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener;

import app.backup.ui.PdfListActivity;
import app.backup.ui.TaskRunner;
import app.databinding.DownloadDialogBinding;
import app.transfer.TransferStatus;
import app.util.StatusTypes;

/**
 * Shows a Drive download's progress in the download dialog, on the handler's thread.
 */
public final class DownloadProgressListener implements MediaHttpDownloaderProgressListener {
    public final PdfListActivity activity;
    public final Handler handler;
    public final DownloadDialogBinding binding;

    public DownloadProgressListener(PdfListActivity activity, Handler handler, DownloadDialogBinding binding) {
        this.activity = activity;
        this.handler = handler;
        this.binding = binding;
    }

    @Override
    public void progressChanged(MediaHttpDownloader downloader) {
        // Any state other than MEDIA_COMPLETE, including not started, is reported as IN_PROGRESS.
        StatusTypes state = downloader.getDownloadState() == MediaHttpDownloader.DownloadState.MEDIA_COMPLETE
                ? StatusTypes.COMPLETE : StatusTypes.IN_PROGRESS;
        long downloaded = downloader.getNumBytesDownloaded();
        // The total is estimated as bytes done divided by the progress fraction: 2,000,000 bytes
        // at 0.25 gives 8,000,000. At progress 0 the division would fail, so 0 is reported as the
        // total.
        long total = downloader.getProgress() == 0 ? 0 : Math.round(downloaded / downloader.getProgress());
        handler.post(new TaskRunner(activity, new TransferStatus(state, downloaded, total), binding, 0));
    }
}
