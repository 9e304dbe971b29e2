/*
 * Runs one of three jobs chosen by type, with target and value cast per job. Type 0 refreshes
 * BrowseBackupActivity's list from backupList and closes a loading dialog. Type 1 tells a
 * JobInfoSchedulerService that its job is done. Any other type computes a TaskSupplier's value
 * into a TaskCompletionSource.
 */
package app.handlers;

import android.app.job.JobParameters;
import android.view.View;

import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import com.google.android.gms.tasks.TaskCompletionSource;
import app.backup.ui.CallbackHandler;
import app.backup.ui.PdfListActivity;
import suppliers.TaskSupplier;

import java.util.Objects;

public final class BackgroundTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object value;

    public BackgroundTaskRunnable(Object target, Object value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                BrowseBackupActivity activity = (BrowseBackupActivity) target;
                PdfListActivity.Callback callback = (PdfListActivity.Callback) value;
                // Under the "mainList" label the adapter shows the full backupList; its item count
                // then decides between the list with its header and the empty layout.
                activity.adapter.setFiles(activity.backupList, "mainList");
                if (activity.adapter.getItemCount() > 0) {
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    activity.binding.emptyLayout.setVisibility(View.GONE);
                    activity.binding.listHeader.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.recyclerView.setVisibility(View.GONE);
                    activity.binding.emptyLayout.setVisibility(View.VISIBLE);
                    activity.binding.listHeader.setVisibility(View.GONE);
                }
                ((CallbackHandler) callback).dismissDialog();
                break;
            }
            case 1: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) value;
                // false tells the scheduler the job finished and doesn't need rescheduling.
                service.jobFinished(params, false);
                break;
            }
            default: {
                TaskSupplier supplier = (TaskSupplier) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) value;
                Objects.requireNonNull(supplier);
                try {
                    // A supplier that throws completes the task with that exception instead of a
                    // result, so an Exception from get() never escapes run().
                    taskCompletionSource.setResult(supplier.get());
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
            }
        }
    }
}
