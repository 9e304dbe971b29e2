/*
 * Runs one of three jobs, chosen by kind, with the three Object slots cast to different types in
 * each. Kind 0 updates a download dialog from a TransferStatus. Kind 1 passes a task to a
 * DelayedExecutor's inner executor, wrapped with a completer. Any other kind calls a Callable and
 * chains the Task it returns into a TaskCompletionSource.
 */
package app.backup.ui;

import android.view.View;

import concurrent.DelayedExecutor;
import concurrent.DelegatingScheduledFuture;
import app.databinding.DownloadDialogBinding;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.transfer.TransferStatus;
import app.util.StatusTypes;

import com.soltavo.pdfreadereditor.R;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskRunner implements Runnable
{
  public final int kind;
  
  
  public final Object source;
  
  public final Object holder;
  
  public final Object target;
  
  
  public TaskRunner(Object target, Object source, Object holder, int kind)
  {
    this.kind = kind;
    this.target = target;
    this.source = source;
    this.holder = holder;
  }
  
  @Override
  public final void run() {
	switch (kind) {
		default:
			// The callable must return a Task. Its completion is forwarded on the given executor,
			// and an exception thrown by call goes straight to the completion source.
			Callable callable = (Callable)this.target;
			Executor execute = (Executor)this.source;
			TaskCompletionSource completion = (TaskCompletionSource)this.holder;
			try {
				((Task)callable.call()).addOnCompleteListener(execute, new listeners.ErrorForwardingListener(completion, 9));
			} catch (Exception e) {
				completion.setException(e);
			}
			break;
			
		case 1:
			DelayedExecutor delayedExecutor = (DelayedExecutor)this.target;
			Runnable task = (Runnable)this.source;
			DelegatingScheduledFuture.Completer completer = (DelegatingScheduledFuture.Completer)this.holder;
			// ThreadTaskRunnable kind 3 pairs the task with the completer on the delayed
			// executor's own executor.
			delayedExecutor.executor.execute(new app.handlers.ThreadTaskRunnable(task, completer, 3));
			break;
			
		case 0:
			PdfListActivity context = (PdfListActivity)this.target;
			TransferStatus transferStatus= (TransferStatus)this.source;
			DownloadDialogBinding dialogBinding = (DownloadDialogBinding)this.holder;
			// A null context throws NullPointerException before any view changes.
			Objects.requireNonNull(context);
			long fileSize = transferStatus.totalBytes;
			int transferState = StatusTypes.ordinal(transferStatus.state);
			int progress=0;
			double total = (double)fileSize;
			// Ordinal 2 marks the dialog complete at 100% and shows the completed layout. Ordinal
			// 1 shows the computed percent, for example 300 of 1200 bytes as 25%. Other states
			// leave the dialog unchanged.
			switch (transferState) {
				case 2:
					dialogBinding.percentText.setText("100%");
					dialogBinding.statusText.setText(context.getString(R.string.completed));
					dialogBinding.progressBar.setProgress(100);
					dialogBinding.completedLayout.setVisibility(View.VISIBLE);
					break;
					
				case 1:
					if(fileSize != 0){
						progress = (int)(((double)transferStatus.transferredBytes/total) * 100);
					}else {
						progress = 0;
					}
					dialogBinding.percentText.setText(progress+"%");
					dialogBinding.progressBar.setProgress(progress);
					break;
			}
	}
  }
}
