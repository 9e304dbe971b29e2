// Stand-in for the app store's task library (not served here): the listeners waiting on one task, and the main-thread executor.
package tasks;

import java.util.ArrayDeque;

/** The listeners registered on one task that have not had its result yet; each gets it once. */
public final class ConsentEvents {
    public static final ConsentExecutor executor = new ConsentExecutor();

    private final ArrayDeque<ConsentCompleteListener> pending = new ArrayDeque<>();

    public synchronized void register(ConsentCompleteListener listener) {
        pending.add(listener);
    }

    void deliver(Object result) {
        while (true) {
            ConsentCompleteListener next;
            synchronized (this) {
                next = pending.poll();
            }
            if (next == null) {
                return;
            }
            next.onComplete(result);
        }
    }
}
