/*
 * Listens to a transfer for both progress and completion. The two Object slots are used two ways.
 * onProgress casts them to an Intent and a Drive File, and the activity to RestoreBackupActivity;
 * onResult casts them to a Handler and a DownloadDialogBinding. So each instance must be built for
 * the callback it will receive. Progress becomes a broadcast text, and the result is handed to
 * TaskRunner kind 0 on the handler.
 */
package app.backup.ui;

import android.content.Intent;
import android.os.Handler;

import app.databinding.DownloadDialogBinding;
import app.transfer.CompletionListener;
import app.transfer.ProgressListener;
import app.transfer.TransferStatus;
import app.util.StatusTypes;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.RestoreBackupActivity;
import com.google.api.services.drive.model.File;

import java.util.List;
import java.util.Objects;

public final class RestoreStatusListener implements ProgressListener, CompletionListener
{
  /**
   * An Intent for onProgress, or a Handler for onResult.
   */
  public final Object intent;
  
  
  public final PdfListActivity activity;
  
  
  /**
   * A Drive File for onProgress, or a DownloadDialogBinding for onResult.
   */
  public final Object file;
  
  
  public RestoreStatusListener(PdfListActivity activity, Object intent, Object file)
  {
    this.activity = activity;
    this.intent = intent;
    this.file = file;
  }
  
  @Override
  public final void onProgress(TransferStatus status) {
	RestoreBackupActivity context = (RestoreBackupActivity)activity;
	Intent intent = (Intent)this.intent;
	File file = (File)this.file;
	Objects.requireNonNull(context);
	if (status != null) {
		long fileSize = status.totalBytes;
		// Ordinal 1 takes the percentage path and ordinal 2 the finished path. Any other state
		// sends nothing.
		int transferState = StatusTypes.ordinal(status.state);
		int progress;
		double total = fileSize;
		int percent=0;
		StringBuilder sb;
		
		if(transferState != 1){
			if(transferState == 2 ){
				List<String> fileNames = RestoreBackupActivity.fileNames;
				// The finished name is added to the shared list, and the shared count drops by
				// one, before the text is built.
				fileNames.add(file.getName());
				
				RestoreBackupActivity.restoredCount -= 1;
				sb = (new StringBuilder()).append(RestoreBackupActivity.restoredCount);
				sb.append(" ");
				sb.append(context.getString(R.string.file_restored));
            	sb.append("\n\n");
            	sb.append(file.getName());
            	sb.append("\n(");
				percent = 100;
			} else {
				return;
			}
		}else {
			if(fileSize != 0){
				// For example, 512 of 2048 bytes gives 0.25 × 100, which is 25. A zero total gives
				// 0 instead of dividing.
				progress = (int)(((double)status.transferredBytes / total) * 100);
			}else {
				progress = 0;
			}
			RestoreBackupActivity.progressPercent = progress;
			sb = (new StringBuilder()).append(RestoreBackupActivity.restoredCount);
			sb.append(" ");
            sb.append(context.getString(R.string.file_restored));
            sb.append("\n\n");
            sb.append(file.getName());
            sb.append("\n(");
			percent = RestoreBackupActivity.progressPercent;
		}
		
		// The text ends with the file name and the percent in parentheses, for example "(25 %)". A
		// finished file always shows 100.
		StringBuilder text = sb.append(percent).append(" %)");
		intent.putExtra("restoreStatus", text.toString());
		context.sendBroadcast(intent);
	}
  }
  
  @Override
  public final void onResult(TransferStatus result) {
	Handler handler = (Handler)this.intent;
	DownloadDialogBinding binding = (DownloadDialogBinding)this.file;
	Objects.requireNonNull(activity);
	if (result != null) {
		// TaskRunner kind 0 updates the dialog on the handler's thread. A null result posts
		// nothing.
		handler.post(new TaskRunner(activity, result, binding, 0));
	}
	
	return;
  }
}
