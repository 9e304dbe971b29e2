/*
 * Bundles several unrelated callbacks into one class: a counter setter, activity results, database
 * critical sections, cursor functions, a deferred provider handler, a task continuation, and
 * success and completion listeners. Each callback casts the shared target to the one type it
 * expects. A caller must therefore pass a target that matches the interface the object is
 * registered under, or the cast throws ClassCastException. Only activity results also branch on
 * kind, choosing between a storage permission result for MainActivity and a sign-in result for
 * CloudBackupActivity.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.soltavo.pdfreadereditor.ui.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import breadcrumbs.BreadcrumbBuffer;
import bridge.EventForwarder;
import crash.AnalyticsEventListener;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import events.EventLogger;
import fcm.ServiceBinding;
import fcm.SyncScheduler;
import listeners.ErrorForwardingListener;
import pdflisteners.PageCountListener;
import persistence.SQLiteEventStore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Tasks;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** Callback object whose behaviour is selected by {@code kind} and the callback invoked. */
public final class MultiCallback implements PageCountListener, ActivityResultCallback,
	SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, Deferred.DeferredHandler, Continuation,
	OnSuccessListener, OnCompleteListener {

	/**
	 * Only onActivityResult reads kind; every other callback casts target to its own fixed type.
	 */
	public final int kind;
	/**
	 * The object every callback casts; its required type depends on which callback is invoked.
	 */
	public final Object target;

	@Override
	public Object apply(Object cursor) {
		SQLiteEventStore eventStore = (SQLiteEventStore) target;
		Cursor rows = (Cursor) cursor;
		Objects.requireNonNull(eventStore);
		// Reads each cursor row as a count in column 0 and a key in column 1. It records that many
		// events dropped for that key with reason MAX_RETRIES_REACHED; an empty cursor records
		// nothing.
		while (rows.moveToNext()) {
			int count = rows.getInt(0);
			String key = rows.getString(1);
			eventStore.recordLogEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, key);
		}
		return null;
	}

	public MultiCallback(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public Object then(Task task) {
		// Copies the finished task's outcome into the completion source held in target. A task
		// that is neither successful nor carries an exception, as a canceled task does, leaves the
		// source unset.
		TaskCompletionSource source = (TaskCompletionSource) target;
		if (task.isSuccessful()) {
			source.setResult(task.getResult());
		} else if (task.getException() != null) {
			source.setException(task.getException());
		}
		return null;
	}

	@Override
	public void onSuccess(Object callback) {
		FirebaseMessaging instance = (FirebaseMessaging) target;
		SyncScheduler syncScheduler = (SyncScheduler) callback;
		// Schedules a sync with delay 0 only when auto-init is enabled, an operation is pending
		// and no sync is scheduled yet.
		if (instance.autoInit.isEnabled() && syncScheduler.store.nextOperation() != null) {
			boolean scheduled;
			// The scheduled flag is read while holding the scheduler's monitor.
			synchronized (syncScheduler) {
				scheduled = syncScheduler.syncScheduled;
			}
			if (!scheduled) {
				syncScheduler.scheduleSync(0L);
			}
		}
	}

	@Override
	public void onActivityResult(Object result) {
		// Any kind other than 1 is treated as a storage permission result for MainActivity. A
		// grant does nothing, and a denial shows the permission dialog with the stored launcher.
		switch (kind) {
			default:
				MainActivity activity = (MainActivity) target;
				Boolean isGranted = (Boolean) result;
				Objects.requireNonNull(activity);
				if (!isGranted) {
					activity.showPermissionDialog(activity.storagePermissionLauncher);
				}
				return;
			case 1:
				CloudBackupActivity cloudBackupActivity = (CloudBackupActivity) target;
				ActivityResult activityResult = (ActivityResult) result;
				Objects.requireNonNull(cloudBackupActivity);
				if (activityResult.getResultCode() == Activity.RESULT_OK) {
					Intent resultData = activityResult.getData();
					GoogleSignInResult googleSignInResult;
					// Missing data fails with Status.RESULT_INTERNAL_ERROR. A present account always gets
					// Status.RESULT_SUCCESS; otherwise the status extra is used, or
					// Status.RESULT_INTERNAL_ERROR when that extra is missing.
					if (resultData == null) {
						googleSignInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
					} else {
						Status status = (Status) resultData.getParcelableExtra("googleSignInStatus");
						GoogleSignInAccount account =
							(GoogleSignInAccount) resultData.getParcelableExtra("googleSignInAccount");
						if (account == null) {
							googleSignInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
						} else {
							googleSignInResult = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
						}
					}
					// Success needs both status.isSuccess() and an account; otherwise the status is
					// turned into an exception and forwarded.
					GoogleSignInAccount googleSignInAccount = googleSignInResult.getSignInAccount();
					((googleSignInResult.getStatus().isSuccess() && googleSignInAccount != null)
						? Tasks.forResult(googleSignInAccount)
						: Tasks.forException(ApiExceptionUtil.fromStatus(googleSignInResult.getStatus())))
						.addOnCompleteListener(new ErrorForwardingListener(cloudBackupActivity, 1));
				} else {
					// Any result code other than RESULT_OK, such as a canceled sign-in, shows the
					// cancel message and closes the backup screen.
					Toast.makeText(cloudBackupActivity,
						cloudBackupActivity.getString(R.string
						.cancel), Toast.LENGTH_SHORT).show();
					cloudBackupActivity.finish();
				}
		}
	}

	@Override
	public void handle(Provider provider) {
		// Called with the analytics provider, it wires the connector into breadcrumb collection
		// and event logging for crash reporting.
		AnalyticsDeferredProxy deferredProxy = (AnalyticsDeferredProxy) target;
		Objects.requireNonNull(deferredProxy);
		Logger logger = Logger.getLogger();
		logger.i("AnalyticsConnector now available.");
		AnalyticsConnector analyticsConnector = (AnalyticsConnector) provider.get();
		EventForwarder eventForwarder = new EventForwarder(analyticsConnector, 2);
		AnalyticsEventListener analyticsClient = new AnalyticsEventListener();
		// Tries origin "clx" first. When that returns null, it logs at debug level and retries
		// with "crash", warning if only the second origin works. Example: clx returns null and
		// crash returns a handle, so the warning is logged and the same wiring below still runs.
		AnalyticsConnector.AnalyticsConnectorHandle registration = analyticsConnector.registerAnalyticsConnectorListener("clx", analyticsClient);
		if (registration == null) {
			if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
				Log.d("FirebaseCrashlytics",
					"Could not register AnalyticsConnectorListener with Crashlytics origin.",
					null);
			}
			registration = analyticsConnector.registerAnalyticsConnectorListener("crash", analyticsClient);
			if (registration != null) {
				Log.w("FirebaseCrashlytics",
					"A new version of the Google Analytics for Firebase SDK is " +
						"now available. For improved performance and compatibility with " +
						"Crashlytics, please update to the latest version.",
					null);
			}
		}
		if (registration != null) {
			logger.i("Registered Firebase Analytics listener.");
			// A buffer of size 10 is filled with every breadcrumb handler already collected on the
			// proxy.
			BreadcrumbBuffer breadcrumbBuffer = new BreadcrumbBuffer(10);
			EventLogger eventLogger =
				new EventLogger(eventForwarder);
			// Holding the proxy's monitor keeps the handler list stable while it is copied. It
			// also sets the breadcrumb source and event logger on both the listener and the proxy
			// together.
			synchronized (deferredProxy) {
				for (BreadcrumbHandler handler : deferredProxy.breadcrumbHandlerList) {
					breadcrumbBuffer.registerBreadcrumbHandler(handler);
				}
				analyticsClient.breadcrumbSource = breadcrumbBuffer;
				analyticsClient.eventLogger = eventLogger;
				deferredProxy.breadcrumbSource = breadcrumbBuffer;
				deferredProxy.analyticsEventLogger = eventLogger;
			}
		} else {
			logger.w("Could not register Firebase Analytics " +
				"listener; a listener is already registered.", null);
		}
	}

	@Override
	public void onComplete(Task task) {
		// Finishes the request whether the task succeeded or failed.
		ServiceBinding.Request updater = (ServiceBinding.Request) target;
		updater.finish();
	}

	@Override
	public void setCounter(int update) {
		// Stores the reported value in the shared counter held in target.
		AtomicInteger running = (AtomicInteger) target;
		running.set(update);
	}

	@Override
	public Object execute() {
		// Returns the helper's writable database, opening it if needed.
		SQLiteOpenHelper openHelper = (SQLiteOpenHelper) target;
		return openHelper.getWritableDatabase();
	}
}
