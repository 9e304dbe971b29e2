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
    public final PdfListActivity fragment;
    public final Handler handler;
    public final DownloadDialogBinding holder;

    public DownloadProgressListener(PdfListActivity fragment, Handler handler, DownloadDialogBinding holder) {
        this.fragment = fragment;
        this.handler = handler;
        this.holder = holder;
    }

    @Override
    public void progressChanged(MediaHttpDownloader downloader) {
        StatusTypes state = downloader.getDownloadState() == MediaHttpDownloader.DownloadState.MEDIA_COMPLETE
                ? StatusTypes.COMPLETE : StatusTypes.IN_PROGRESS;
        long downloaded = downloader.getNumBytesDownloaded();
        long total = downloader.getProgress() == 0 ? 0 : Math.round(downloaded / downloader.getProgress());
        handler.post(new TaskRunner(fragment, new TransferStatus(state, downloaded, total), holder, 0));
    }
}
