/*
 * Downloads one Drive file into the app's download folder on whatever thread runs it, then records
 * it in the media store. Progress reaches the dialog through a DownloadProgressListener that is
 * given the handler and binding. The steps run in order: build the Drive service, reset the
 * progress UI, confirm the target path stays in the folder, stream the file, close it, then insert
 * the record. If no Drive service can be built, nothing happens at all.
 */
package app.backup.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.google.api.client.googleapis.media.MediaHttpDownloader;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.soltavo.pdfreadereditor.R;

import app.databinding.DownloadDialogBinding;
import app.dialog.DownloadProgressListener;

import java.io.FileOutputStream;
import java.io.IOException;

public final class DownloadFileTask implements Runnable
{
  public final Handler handler;
  
  public final PdfListActivity activity;
  
  public final DownloadDialogBinding binding;
  
  public final File file;
  
  
  public DownloadFileTask(PdfListActivity activity, DownloadDialogBinding binding, File file, Handler handler)
  {
    this.activity = activity;
    this.binding = binding;
    this.file = file;
    this.handler = handler;
  }
  
	@Override
	public final void run() {
		Drive driveService = activity.createDriveService();
		if (driveService != null) {
			// '0' joined with '%' gives "0%", so the dialog starts from zero.
			binding.percentText.setText(String.valueOf('0') + '%');
			binding.progressBar.setProgress(0);
			String fileId = file.getId();
			String downloadPath = String.valueOf(activity.getAppDownloadPath());
			String outputPath = downloadPath + '/' + file.getName();
			
			DownloadProgressListener downloadListener = new DownloadProgressListener(activity, handler, binding);
			FileOutputStream outputStream = null;
			try {
				// The name comes from Drive, so a name such as "../x.pdf" that resolves outside
				// the download folder is refused before any file is opened.
				if (!isInsideFolder(downloadPath, outputPath)) {
					throw new IOException("Invalid file name: " + file.getName());
				}
				outputStream = new FileOutputStream(outputPath);
				
				Drive.Files.Get request = driveService.files().get(fileId);
				MediaHttpDownloader downloader = request.getMediaHttpDownloader();
				
				downloader.setProgressListener(downloadListener);
				request.executeMediaAndDownloadTo(outputStream);
				outputStream.flush();
				outputStream.close();
				
				// Register the downloaded PDF with the media store
				ContentValues values = new ContentValues();
				// The record holds the file path and a PDF mime type, and goes into the external
				// files collection.
				values.put("_data", outputPath);
				values.put("mime_type", "application/pdf");
				ContentResolver resolver = activity.getContentResolver();
				Uri contentUri = MediaStore.Files.getContentUri("external");
				resolver.insert(contentUri, values);
				
			} catch (Exception e) {
				// Every failure, including a rejected name, is printed and shown in the dialog as
				// cancelled. A file begun here is closed and removed.
				e.printStackTrace();
				try {
					// A name refused by the folder check never opened a stream, so no file is
					// deleted in that case.
					if (outputStream != null) {
						outputStream.close();
						new java.io.File(outputPath).delete();
					}
				} catch (IOException ignored) {
				}
				// Posted through the handler so the view change runs on the handler's thread, not
				// on this worker.
				handler.post(() -> binding.statusText.setText(activity.getString(R.string.canceled)));
			}
		}
  }

  /**
   * Both paths are made canonical, and the base is forced to end in a separator. The target must
   * start with that base and be strictly longer. With folder "/d", "/d/a.pdf" passes.
   * "/d/../e.pdf" becomes "/e.pdf" and fails. "/dx/a" fails because of the separator, and "/d/"
   * itself fails on length.
   */
  public static boolean isInsideFolder(String folderPath, String path) throws IOException {
	String base = new java.io.File(folderPath + '/').getCanonicalPath();
	if (!base.endsWith(java.io.File.separator)) {
		base = base + java.io.File.separator;
	}
	String target = new java.io.File(path).getCanonicalPath();
	return target.startsWith(base) && target.length() > base.length();
  }
}
