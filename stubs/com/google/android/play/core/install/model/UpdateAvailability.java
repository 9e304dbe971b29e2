// Stand-in for the app store's in-app update library (not served here): the values of AppUpdateInfo.updateAvailability().
package com.google.android.play.core.install.model;

/** Whether the store has an update for the package. */
public final class UpdateAvailability {
    /**
     * Play Core also defines UNKNOWN (0) and DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS (3), which are
     * missing here.
     */
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private UpdateAvailability() {
    }
}
