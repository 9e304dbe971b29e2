// Stand-in for the app store's in-app update library (not served here): what the store says about one package.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * The store's answer for a package: {@link #updateAvailability()} is
 * {@link UpdateAvailability#UPDATE_AVAILABLE} or {@link UpdateAvailability#UPDATE_NOT_AVAILABLE}.
 */
public final class AppUpdateInfo {
    private final int updateAvailability;
    private final String packageName;

    public AppUpdateInfo(int updateAvailability, String packageName) {
        this.updateAvailability = updateAvailability;
        this.packageName = packageName;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public String packageName() {
        return packageName;
    }
}
