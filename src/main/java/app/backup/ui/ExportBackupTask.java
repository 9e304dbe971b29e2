package app.backup.ui;

import android.app.Dialog;
import android.os.Handler;

import app.databinding.DownloadDialogBinding;
import backup.BackupUploader;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

import com.google.api.services.drive.Drive;

import java.io.File;

/**
 * Uploads one PDF to Drive under its display name with ".pdf" appended.
 */
public final class ExportBackupTask implements Runnable
{
  public final Handler handler;
  
  public final PdfListActivity fragment;
  
  public final PdfFileModel item;
  
  public final DownloadDialogBinding holder;
  
  public final Dialog dialog;
  
	public ExportBackupTask(PdfListActivity fragment, PdfFileModel item, Handler handler, DownloadDialogBinding holder, Dialog dialog) {
		this.fragment = fragment;
		this.item = item;
		this.handler = handler;
		this.holder = holder;
		this.dialog = dialog;
	}
	  
	@Override
	public final void run() {
		PdfListActivity fragment = this.fragment;
		PdfFileModel pdfFileModel = this.item;
		Handler handler = this.handler;
		DownloadDialogBinding holder = this.holder;
		Dialog dialog = this.dialog;
		
		Drive drive = fragment.createDriveService();
		// Without a Drive service nothing is uploaded and the dialog is left as it is.
		if (drive != null) {
			BackupUploader uploader = new BackupUploader(drive, fragment);
			File file = new File(pdfFileModel.path);
			StringBuilder sb = new StringBuilder();
			sb.append(pdfFileModel.name);
			sb.append(".pdf");
			// The Handler and binding match the casts in RestoreStatusListener.onResult.
			RestoreStatusListener listener = new RestoreStatusListener(fragment, handler, holder);
			boolean status = uploader.upload(file, sb.toString(), listener);
			// DialogRunnable kind 0 is posted only when upload returns false.
			if (status) {
				return;
			} else handler.post(new TaskRunner2(fragment, dialog, 0));
		}
	}
}
