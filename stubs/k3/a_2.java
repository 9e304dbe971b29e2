// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package k3;

import android.util.Log;

/** Logging helper. */
public final class a_2 {
    private a_2() {
    }

    public static void f(String tag, String format, Object arg) {
        Log.e(tag, String.format(format, arg));
    }
}
