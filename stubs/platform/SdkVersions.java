// Stand-in for Firebase Cloud Messaging internals that the app's merged classes reference; compile-only.
package platform;

import android.os.Build;

/** Platform version checks. */
public final class SdkVersions {
    private SdkVersions() {
    }

    /** Whether the platform is Android 8.0 or newer. */
    public static boolean isNewPlatform() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
