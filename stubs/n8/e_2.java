// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package n8;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

/** The heartbeat controller. */
public class e_2 {
    public final Context context;
    public final String persistenceKey;
    public final Set<f> consumers;
    public final Supplier<x8.g_2> userAgent;
    public final Executor executor;

    public e_2(Context context, String persistenceKey, Set<f> consumers, Supplier<x8.g_2> userAgent, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgent = userAgent;
        this.executor = executor;
    }
}
