/*
 * Acts as four separate callbacks over one stored target, and each entry point casts target to the
 * type its job needs. The jobs are reporting stale dropped events from a cursor to an
 * SQLiteEventStore, closing a CloudBackupActivity and resetting the static backup flags when a
 * task succeeds, running cleanUp on an EventStore, and asking MainActivity for all-files access.
 * An instance works only for the callback whose cast matches its target; any other entry point
 * throws ClassCastException.
 */
package app.handlers;

import android.app.Activity;
import android.database.Cursor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.soltavo.pdfreadereditor.ui.CreateBackupActivity;
import com.soltavo.pdfreadereditor.ui.MainActivity;
import com.soltavo.pdfreadereditor.ui.RestoreBackupActivity;

import java.util.Objects;

import persistence.SQLiteEventStore;

public final class CloudSignInCallback implements OnCompleteListener, ActivityResultCallback, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function {
    public final Object target;

    /**
     * Each row gives a count in column 0 and a log source in column 1, which is recorded as
     * dropped for being too old. The cursor is not closed here, so the caller owns it, and the
     * method always returns null.
     */
    public final Object apply(Object obj) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.target;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(eventStore);
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String logSource = cursor.getString(1);
            eventStore.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource);
        }
        return null;
    }

    public final void onComplete(Task task) {
        Activity cloudBackupActivity = (CloudBackupActivity) this.target;
        Objects.requireNonNull(cloudBackupActivity);
        // Only when task.isSuccessful() is true are upload and restore marked stopped, not in
        // progress and not running, before the screen closes.
        if (task.isSuccessful()) {
            CreateBackupActivity.uploadInProgress = false;
            CreateBackupActivity.uploadStopped = true;
            CreateBackupActivity.uploadRunning = false;
            RestoreBackupActivity.restoreInProgress = false;
            RestoreBackupActivity.restoreStopped = true;
            RestoreBackupActivity.restoreRunning = false;
            cloudBackupActivity.finish();
        }
    }

    /**
     * Passes cleanUp()'s result back unchanged.
     */
    public final Object execute() {
        return ((EventStore) this.target).cleanUp();
    }

    /**
     * The ActivityResult is not inspected, so every return from the launched screen leads to
     * requestAllFilesAccess.
     */
    public final void onActivityResult(Object obj) {
        MainActivity mainActivity = (MainActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        MainActivity.requestAllFilesAccess(mainActivity);
    }

    public CloudSignInCallback(Object target) {
        this.target = target;
    }
}
