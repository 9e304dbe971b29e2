/*
 * Runs one of four jobs chosen by type, casting target and task per job. Type 0 deletes a backup
 * on Drive and drops it from BrowseBackupActivity's list. Type 1 adds a Provider to a SetHolder
 * under its lock. Type 2 runs a runnable after applying a ThreadConfig to the current thread. Any
 * other type runs a runnable and passes any Exception it throws to a
 * DelegatingScheduledFuture.Completer.
 */
package app.handlers;

import android.os.StrictMode;

import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.google.api.services.drive.model.File;
import com.google.firebase.inject.Provider;

import components.SetHolder;
import concurrent.DelegatingScheduledFuture;
import concurrent.ThreadConfig;

import java.util.Set;

public final class ThreadTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object task;

    public ThreadTaskRunnable(Object target, Object task, int type) {
        this.type = type;
        this.target = target;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                BrowseBackupActivity activity = (BrowseBackupActivity) target;
                File file = (File) task;
                // The delete runs on whatever thread calls run(); afterwards the list entry is
                // removed by equality, and no adapter notification is sent here.
                activity.backupHelper.delete(file);
                activity.backupList.remove(file);
                break;
            }
            case 1: {
                SetHolder holder = (SetHolder) target;
                Provider provider = (Provider) task;
                Object resolved = provider;
                // The check of fallback and the add happen under the holder's lock, so a switch to
                // the fallback set made by code that locks holder can't interleave with them;
                // provider.get() also runs under this lock.
                synchronized (holder) {
                    Set set;
                    // Once the fallback set exists, values are resolved before being stored
                    if (holder.fallback == null) {
                        // The primary set stores the Provider itself, unresolved.
                        set = holder.primary;
                    } else {
                        set = holder.fallback;
                        resolved = provider.get();
                    }
                    set.add(resolved);
                }
                break;
            }
            case 2: {
                ThreadConfig config = (ThreadConfig) target;
                Runnable runnable = (Runnable) task;
                // Priority and StrictMode policy are set on the thread running this task and stay
                // in force on it after runnable returns; a null policy keeps the thread's existing
                // one.
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy tp = config.threadPolicy;
                if (tp != null) {
                    StrictMode.setThreadPolicy(tp);
                }
                runnable.run();
                break;
            }
            default: {
                Runnable runnable = (Runnable) target;
                DelegatingScheduledFuture.Completer completer = (DelegatingScheduledFuture.Completer) task;
                // Only Exception is caught; an Error from runnable passes straight through without
                // reaching the completer.
                try {
                    runnable.run();
                    break;
                } catch (Exception e) {
                    completer.setException(e);
                    // The completer sees the error first. Rethrowing still lets it reach the
                    // thread's own handling.
                    throw e;
                }
            }
        }
    }
}
