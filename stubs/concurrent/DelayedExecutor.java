// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package concurrent;

import java.util.concurrent.Executor;

/** Runs delayed tasks on an inner executor. */
public class DelayedExecutor {
    public final Executor executor;

    public DelayedExecutor(Executor executor) {
        this.executor = executor;
    }
}
