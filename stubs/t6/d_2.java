// Stand-in for the app store's in-app update library (not served here): the main-thread executor for task listeners.
package t6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** {@code a} runs each command later on the main thread. */
public final class d_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

    private d_2() {
    }
}
