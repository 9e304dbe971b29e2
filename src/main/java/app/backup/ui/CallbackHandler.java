/*
 * Bundles several single-method callback interfaces into one class, so one instance can be handed
 * to whichever API needs that interface. Each instance holds a target and an int kind. The
 * interface method that gets called casts target to the type it needs, so target must match the
 * interface the instance is passed to, or the call throws ClassCastException. Where one method
 * serves several uses (then, onComplete, create), kind picks the branch; the other methods ignore
 * it. Instances share no state beyond their own target, and no call order is required.
 */
package app.backup.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.AllPdfListActivity;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;

import app.dialog.BackupListAdapter;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;

import fcm.GmsRpc;
import fcm.WakeLockHolder;

import persistence.SQLiteEventStore;

import scheduling.WorkInitializer;

public final class CallbackHandler
implements PdfListActivity.Callback,
        ActivityResultCallback,
        BackupListAdapter.BackupListListener,
        Continuation<Object, Object>,
        SynchronizationGuard.CriticalSection,
        SQLiteEventStore.Function,
        BreadcrumbSource,
        OnCompleteListener,
        ComponentFactory {
    /**
     * Chooses the branch in then, onComplete and create; fixed at construction, so one instance
     * always takes the same branch of each.
     */
    public final int kind;
    /**
     * Object the callbacks act on; its runtime type must be what the running branch casts to.
     */
    public final Object target;

    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object obj) {
        // When the launched activity returns, the storage check on the list activity runs again.
        AllPdfListActivity activity = (AllPdfListActivity) target;
        ActivityResult result = (ActivityResult) obj;
        AllPdfListActivity.checkStorage(activity);
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        AnalyticsDeferredProxy holder = (AnalyticsDeferredProxy) target;
        // Holding the holder's lock keeps the instanceof check and the registration together
        // against other code that locks the same object. While the source is still a
        // DisabledBreadcrumbSource, the handler is also kept in breadcrumbHandlerList. In both
        // cases it is then passed to the current source.
        synchronized (holder) {
            if (holder.breadcrumbSource instanceof DisabledBreadcrumbSource) {
                holder.breadcrumbHandlerList.add(handler);
            }
            holder.breadcrumbSource.registerBreadcrumbHandler(handler);
        }
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        switch (kind) {
            // Kind 8 copies the task's outcome into the TaskCompletionSource. Success copies the
            // result and failure copies the exception. A failed task whose getException is null,
            // such as a canceled one, leaves the source unset.
            case 8: {
                TaskCompletionSource source = (TaskCompletionSource) target;
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                } else if (task.getException() != null) {
                    source.setException(task.getException());
                }
                return null;
            }
            default: {
                // Other kinds decode a GmsRpc response bundle. getResult(IOException.class)
                // rethrows an IOException cause as-is instead of wrapping it.
                GmsRpc rpc = (GmsRpc) target;
                Objects.requireNonNull(rpc);
                Bundle bundle = (Bundle) task.getResult(IOException.class);
                if (bundle != null) {
                    // Keys are tried in order: registration_id, then unregistered, then error. The
                    // first non-null string is returned.
                    String string = bundle.getString("registration_id");
                    if (string == null) {
                        string = bundle.getString("unregistered");
                        if (string == null) {
                            String stringExtra = bundle.getString("error");
                            // An error of "RST" becomes INSTANCE_ID_RESET, and any other error
                            // text becomes the exception message. A bundle with none of the three
                            // keys is logged with a stack trace and reported as
                            // SERVICE_NOT_AVAILABLE, the same as a null bundle.
                            if ("RST".equals(stringExtra)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (stringExtra != null) {
                                throw new IOException(stringExtra);
                            }
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return string;
                }
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
    }

    public void dismissDialog() {
        ((Dialog) target).dismiss();
    }

    @Override
    public Object apply(Object obj) {
        // Used as a function over the database the store passes in; both statements run on that
        // database and the result is always null.
        SQLiteEventStore store = (SQLiteEventStore) target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Objects.requireNonNull(store);
        // Dropped-event rows are deleted before the upload time is stored from
        // store.wallClock.getTime().
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.getTime()).execute();
        return null;
    }

    @Override
    public Object execute() {
        // Loads the active transport contexts from the store and hands each to the scheduler with
        // 1 as the second argument. An empty list schedules nothing.
        WorkInitializer initializer = (WorkInitializer) target;
        for (TransportContext context : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            // Kind 3: only a successful task shows the drive_allow toast and closes the screen. A
            // failed task leaves the screen open with no message.
            case 3: {
                CloudBackupActivity activity = (CloudBackupActivity) target;
                if (task.isSuccessful()) {
                    Toast.makeText(activity, activity.getString(R.string.drive_allow), Toast.LENGTH_LONG).show();
                    activity.finish();
                }
                break;
            }
            default:
                // Other kinds release the wakeful intent stored as target, whatever the task's
                // outcome.
                Intent intent = (Intent) target;
                WakeLockHolder.completeWakefulIntent(intent);
                break;
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (kind) {
            // Kind 0 hands back the stored object itself, so every lookup through this factory
            // gets the same instance.
            case 0:
                return target;
            default: {
                // Other kinds build a DefaultHeartBeatController from the container's Context and
                // the app's persistence key. It also gets the set of all HeartBeatConsumer
                // instances, a provider for UserAgentPublisher, and the Executor registered under
                // the Qualified key held in target.
                Qualified qualified = (Qualified) target;
                return new DefaultHeartBeatController(container.get(Context.class), container.get(FirebaseApp.class).getPersistenceKey(), container.setOf(HeartBeatConsumer.class), container.getProvider(UserAgentPublisher.class), (Executor) container.get(qualified));
            }
        }
    }
}
