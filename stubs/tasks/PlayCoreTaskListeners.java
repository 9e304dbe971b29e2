// Stand-in for the app store's task library (not served here): the listeners waiting on one task.
package tasks;

import java.util.ArrayDeque;

/** The listeners registered on one task that have not had its result yet; each gets it once. */
public final class PlayCoreTaskListeners {
    private final ArrayDeque<QueuedSuccessListener> pending = new ArrayDeque<>();

    public synchronized void register(QueuedSuccessListener listener) {
        pending.add(listener);
    }

    void deliver(Object result) {
        while (true) {
            QueuedSuccessListener next;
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
