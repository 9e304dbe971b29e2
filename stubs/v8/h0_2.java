// Stand-in for Firebase Cloud Messaging internals that the app's merged classes reference; compile-only.
package v8;

import android.content.Intent;

/** Message analytics. */
public final class h0_2 {
    private h0_2() {
    }

    /** Logs that the notification in the intent was opened. */
    public static void b(Intent intent) {
    }
}
