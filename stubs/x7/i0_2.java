// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package x7;

import java.util.concurrent.ExecutorService;

public final class i0_2 {
    /** The reporter's background executor. */
    public static ExecutorService a;

    private i0_2() {
    }
}
