// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package concurrent;

import android.os.StrictMode;

/** Settings applied to the SDK's threads. */
public class ThreadConfig {
    public int priority;
    /** The policy to set, or null to keep the thread's. */
    public StrictMode.ThreadPolicy threadPolicy;
}
