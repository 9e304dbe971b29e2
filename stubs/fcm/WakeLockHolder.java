// Stand-in for Firebase Cloud Messaging internals that the app's merged classes reference; compile-only.
package fcm;

import android.content.Intent;

/** Holds the wake lock while a messaging intent is delivered. */
public final class WakeLockHolder {
    private WakeLockHolder() {
    }

    /** Releases the wake lock taken for the intent, once its delivery has completed. */
    public static void completeWakefulIntent(Intent intent) {
    }
}
