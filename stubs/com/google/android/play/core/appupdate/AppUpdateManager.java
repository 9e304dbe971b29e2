// Stand-in for the app store's in-app update library (not served here): answers "no update" unless a test offers one, and opens the store page.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

/**
 * The update manager. The store has no update for the app until {@link #setUpdateAvailable}
 * says otherwise; nothing in the app calls it.
 */
public final class AppUpdateManager {
    private static volatile boolean updateAvailable;

    private final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    /** Makes the store offer (or stop offering) an update to every later check. For tests. */
    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }

    /** Asks the store about the app's package; the task's result is an {@link AppUpdateInfo}. */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        // The answer comes from the process-wide flag, not from the store, so every manager gives
        // the same answer.
        int status = updateAvailable ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
        return new Task<>(new AppUpdateInfo(status, context.getPackageName()));
    }

    /**
     * Starts the update flow: opens the store page of the info's package. Does nothing when the
     * info offers no update. Throws when no app can show the store page. The stand-in takes only
     * the info and the activity.
     */
    public void startUpdateFlowForResult(AppUpdateInfo info, Activity activity) throws IntentSender.SendIntentException {
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            return;
        }
        // This opens the store's details page by a market link instead of the library's in-app
        // update flow, so no result comes back to the activity under a request code.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + info.packageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new IntentSender.SendIntentException(e);
        }
    }
}
