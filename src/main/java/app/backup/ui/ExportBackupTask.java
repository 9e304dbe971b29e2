/*
 * Uploads one local PDF to Drive through BackupUploader, reporting through a RestoreStatusListener
 * built from the handler and dialog binding. Nothing happens when no Drive service can be built.
 */
package app.backup.ui;

import android.app.Dialog;
import android.os.Handler;

import app.databinding.DownloadDialogBinding;
import backup.BackupUploader;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

import com.google.api.services.drive.Drive;

import java.io.File;

public final class ExportBackupTask implements Runnable
{
  public final Handler handler;
  
  public final PdfListActivity activity;
  
  public final PdfFileModel item;
  
  public final DownloadDialogBinding binding;
  
  public final Dialog dialog;
  
	public ExportBackupTask(PdfListActivity activity, PdfFileModel item, Handler handler, DownloadDialogBinding binding, Dialog dialog) {
		this.activity = activity;
		this.item = item;
		this.handler = handler;
		this.binding = binding;
		this.dialog = dialog;
	}
	  
	@Override
	public final void run() {
		Drive drive = activity.createDriveService();
		if (drive != null) {
			BackupUploader uploader = new BackupUploader(drive, activity);
			File file = new File(item.path);
			// The uploaded name is the item name plus ".pdf", so "report" becomes "report.pdf".
			StringBuilder sb = new StringBuilder();
			sb.append(item.name);
			sb.append(".pdf");
			// The handler and binding fill the listener's intent and file slots, which its
			// onResult casts back to Handler and DownloadDialogBinding.
			RestoreStatusListener listener = new RestoreStatusListener(activity, handler, binding);
			boolean uploaded = uploader.upload(file, sb.toString(), listener);
			// TaskRunner2 kind 0 is posted only when upload returns false.
			if (uploaded) {
				return;
			} else handler.post(new TaskRunner2(activity, dialog, 0));
		}
	}
}
