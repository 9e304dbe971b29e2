// Stand-in for Firebase Cloud Messaging internals that the app's merged classes reference; compile-only.
package fcm;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/** Dispatches messaging intents. */
public final class BroadcastProcessor {
    private BroadcastProcessor() {
    }

    /** Dispatches the intent; the task gives the result code. */
    public static Task<Integer> dispatch(Context context, Intent intent) {
        // This stub always throws; the Firebase messaging library instead returns a task that
        // completes with the dispatch's result code.
        throw new UnsupportedOperationException("Messaging is not served here");
    }
}
