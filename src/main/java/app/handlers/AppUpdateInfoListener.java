/*
 * Handles a successful app update check from the main screen: when the update info reports
 * UPDATE_AVAILABLE, it starts the update flow with MainActivity as the activity that hosts it.
 */
package app.handlers;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.soltavo.pdfreadereditor.ui.MainActivity;

import java.util.Objects;

/**
 * Built with the main activity and the update manager that will start the flow.
 */
public final class AppUpdateInfoListener implements OnSuccessListener {
    public final MainActivity activity;
    public final AppUpdateManager updateManager;

    /**
     * The listener uses the raw OnSuccessListener type, so the result arrives as Object and is
     * cast; a result of any other type throws ClassCastException.
     */
    public final void onSuccess(Object obj) {
        MainActivity mainActivity = this.activity;
        AppUpdateInfo info = (AppUpdateInfo) obj;
        // Throws NullPointerException at once if no activity was given, before the availability
        // check.
        Objects.requireNonNull(mainActivity);
        // startUpdateFlowForResult() is called with the activity only when info.updateAvailability()
        // is UPDATE_AVAILABLE; any other value does nothing.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                updateManager.startUpdateFlowForResult(info, mainActivity);
            } catch (IntentSender.SendIntentException e) {
                // The send failure is printed, not rethrown, so the caller continues.
                e.printStackTrace();
            }
        }
    }

    public AppUpdateInfoListener(MainActivity mainActivity, AppUpdateManager updateManager) {
        this.activity = mainActivity;
        this.updateManager = updateManager;
    }
}
