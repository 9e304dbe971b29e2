/*
 * Runnable whose kind picks one of four jobs, with target and argument cast to the types that job
 * needs. Kind 0 closes a dialog with a canceled notice, and kind 1 lists cloud backups and hands
 * the result back through mainHandler. Kind 2 runs a task and routes any exception to a future's
 * completer. Other kinds force the queued crash reports to be sent and then release a waiting
 * latch.
 */
package app.backup.ui;

import android.app.Dialog;
import android.database.SQLException;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;

import app.handlers.BackgroundTaskRunnable;

import backup.BackupUploader;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import concurrent.DelegatingScheduledFuture;

import transport.TransportImpl;

import crash.ReportQueue;

public final class TaskRunner2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunner2(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PdfListActivity activity = (PdfListActivity) target;
                Dialog dialog = (Dialog) argument;
                // The dialog is dismissed before the canceled toast is shown.
                dialog.dismiss();
                activity.showToast(activity.getString(R.string.canceled));
                break;
            }

            case 1: {
                BrowseBackupActivity activity = (BrowseBackupActivity) target;
                PdfListActivity.Callback callback = (PdfListActivity.Callback) this.argument;
                // A new BackupUploader built on a fresh Drive service replaces backupHelper, and
                // its file list becomes backupList. The follow-up work is then posted to
                // mainHandler with the same callback, so it runs on that handler's thread after
                // the list is set.
                activity.backupHelper =
                        new BackupUploader(activity.createDriveService(), activity);
                activity.backupList = (ArrayList) activity.backupHelper.listFiles();
                activity.mainHandler.post(new BackgroundTaskRunnable(activity, callback, 0));
                break;
            }

            case 2: {
                Runnable task = (Runnable) target;
                DelegatingScheduledFuture.Completer completer = (DelegatingScheduledFuture.Completer) argument;
                try {
                    // Exceptions from the task go to the completer instead of escaping run().
                    task.run();
                } catch (Exception e) {
                    completer.setException(e);
                }
                break;
            }

            default: {
                ReportQueue reportQueue = (ReportQueue) target;
                CountDownLatch countDownLatch = (CountDownLatch) argument;
                Objects.requireNonNull(reportQueue);
                try {
                    Transport<CrashlyticsReport> transport = reportQueue.transport;
                    // The transport's context is rebuilt with HIGHEST priority and passed straight
                    // to the runtime uploader's logAndUpdateState. A transport that is not a
                    // TransportImpl only logs a warning and sends nothing.
                    Priority priority = Priority.HIGHEST;
                    if (transport instanceof TransportImpl) {
                        TransportContext context =
                                ((TransportImpl) transport).transportContext.withPriority(priority);
                        TransportRuntime.getInstance().getUploader().logAndUpdateState(context, 1);
                    } else {
                        Logging.w(
                                "ForcedSender",
                                "Expected instance of `TransportImpl`, got `%s`.",
                                transport);
                    }
                } catch (SQLException ignored) {
                }
                // An SQLException during sending is swallowed, so this countDown still runs. A
                // thread waiting on the latch is released whether or not the send worked.
                countDownLatch.countDown();
                return;
            }
        }
    }
}
