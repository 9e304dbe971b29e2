// Stand-in for the app store's in-app update library (not served here): a completed task holding the store's answer.
package t6;

import java.util.concurrent.Executor;

/** A task that already has its result; each listener gets it on the given executor. */
public final class m_2 {
    private final Object result;

    public m_2(Object result) {
        this.result = result;
    }

    public void a(Executor executor, c_2 listener) {
        executor.execute(() -> listener.c(result));
    }
}
