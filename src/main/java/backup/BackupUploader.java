/*
 * Wraps a Drive client to keep PDF backups inside one folder. The folder's id is looked up or
 * created when first needed, then cached in folderId for the object's life. listFiles, both upload
 * overloads and download all resolve that folder first, so whichever runs first may create it.
 * Uploads report chunk progress to a listener. Downloads stream into a local folder and then add
 * the file to the media store.
 */
package backup;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;
import android.util.Log;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.soltavo.pdfreadereditor.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.backup.ui.DownloadFileTask;
import app.transfer.CompletionListener;
import app.transfer.ProgressListener;
import app.transfer.TransferStatus;
import app.util.StatusTypes;

/**
 * The app's backups on Google Drive: PDF files kept in one folder named after the app.
 */
public class BackupUploader {
    /**
     * Drive's mime type for folders, used both to search for and to create the backup folder.
     */
    public static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";
    public final Drive drive;
    public final Context context;
    private String folderId;

    public BackupUploader(Drive drive, Context context) {
        this.drive = drive;
        this.context = context;
    }

    // Finds the backup folder, creating it the first time.
    private String folderId() throws IOException {
        // Only the first successful call reaches Drive. A failed lookup leaves the field null, so
        // the next call tries again.
        if (folderId == null) {
            // Single quotes are escaped because the name sits inside a quoted query string; for
            // example A'B becomes A\'B.
            String name = context.getString(R.string.app_name).replace("'", "\\'");
            List<File> folders = drive.files().list().setSpaces("drive")
                    .setQ("mimeType = '" + FOLDER_MIME_TYPE + "' and name = '" + name + "' and trashed = false")
                    .setFields("files(id, name)").execute().getFiles();
            if (folders != null && !folders.isEmpty()) {
                // When several folders match, the first one returned is used.
                folderId = folders.get(0).getId();
            } else {
                // The folder is created under the unescaped name, so the query above finds it next
                // time.
                File folder = new File().setName(context.getString(R.string.app_name)).setMimeType(FOLDER_MIME_TYPE);
                folderId = drive.files().create(folder).setFields("id").execute().getId();
            }
        }
        return folderId;
    }

    // Every backup file; an empty list when Drive cannot be read.
    public List<File> listFiles() {
        ArrayList<File> files = new ArrayList<>();
        try {
            String pageToken = null;
            // Drive returns results in pages. The loop keeps requesting with each nextPageToken
            // until none is given.
            do {
                FileList page = drive.files().list().setSpaces("drive")
                        .setQ("'" + folderId() + "' in parents and trashed = false")
                        .setFields("nextPageToken, files(id, name, size, createdTime, mimeType)")
                        .setPageToken(pageToken).execute();
                if (page.getFiles() != null) {
                    files.addAll(page.getFiles());
                }
                pageToken = page.getNextPageToken();
            } while (pageToken != null);
        } catch (IOException e) {
            Log.e("TAG", "listFiles: ", e);
        }
        return files;
    }

    // Uploads one file under the given name; the listener gets its progress. False when it failed.
    public boolean upload(java.io.File file, String name, MediaHttpUploaderProgressListener listener) {
        try {
            // folderId may throw here, and that is caught below like any other upload failure.
            File metadata = new File().setName(name).setParents(Collections.singletonList(folderId()))
                    .setMimeType("application/pdf");
            Drive.Files.Create create = drive.files().create(metadata, new FileContent("application/pdf", file));
            // The smallest chunk size sends the file in many small requests, each followed by a
            // progress callback.
            create.getMediaHttpUploader().setProgressListener(listener).setChunkSize(MediaHttpUploader.MINIMUM_CHUNK_SIZE);
            // execute blocks until the whole file is sent, so upload returns only after completion
            // or failure.
            create.setFields("id, name, size, createdTime").execute();
            return true;
        } catch (IOException e) {
            Log.e("TAG", "upload: ", e);
            return false;
        }
    }

    /**
     * Adapts the media uploader's states to TransferStatus. In-progress reports the bytes sent,
     * complete reports the full length, and every other state reports zero as NOT_STARTED. The
     * total is the local file's length, read at each callback.
     */
    public boolean upload(java.io.File file, String name, CompletionListener listener) {
        return upload(file, name, (MediaHttpUploaderProgressListener) uploader -> {
            switch (uploader.getUploadState()) {
                case MEDIA_IN_PROGRESS:
                    listener.onResult(new TransferStatus(StatusTypes.IN_PROGRESS, uploader.getNumBytesUploaded(), file.length()));
                    break;
                case MEDIA_COMPLETE:
                    listener.onResult(new TransferStatus(StatusTypes.COMPLETE, file.length(), file.length()));
                    break;
                default:
                    listener.onResult(new TransferStatus(StatusTypes.NOT_STARTED, 0, file.length()));
            }
        });
    }

    // Downloads one backup into the folder and registers it with the media store.
    public void download(File file, String folder, ProgressListener listener) throws IOException {
        String outputPath = folder + '/' + file.getName();
        // The Drive name is checked with DownloadFileTask.isInsideFolder before any file is
        // opened. A refused name throws without writing anything.
        if (!DownloadFileTask.isInsideFolder(folder, outputPath)) {
            throw new IOException("Invalid file name: " + file.getName());
        }
        // A missing size becomes 0, and that 0 is also reported as the total on completion.
        long total = file.getSize() == null ? 0 : file.getSize();
        Drive.Files.Get request = drive.files().get(file.getId());
        request.getMediaHttpDownloader().setProgressListener(downloader -> listener.onProgress(
                new TransferStatus(StatusTypes.IN_PROGRESS, downloader.getNumBytesDownloaded(), total)));
        // The stream is closed even when the download throws. The exception then leaves download
        // before the media store insert.
        try (OutputStream outputStream = new FileOutputStream(outputPath)) {
            request.executeMediaAndDownloadTo(outputStream);
        }
        ContentValues values = new ContentValues();
        values.put("_data", outputPath);
        values.put("mime_type", "application/pdf");
        context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        // COMPLETE is sent only after the insert, so a listener that sees it can expect the file
        // to be registered.
        listener.onProgress(new TransferStatus(StatusTypes.COMPLETE, total, total));
    }

    public void delete(File file) {
        try {
            drive.files().delete(file.getId()).execute();
        } catch (IOException e) {
            // The checked exception is rethrown unchecked, so callers get the failure without a
            // throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
