// Stand-in for the app store's task library (not served here): the task implementation behind a review flow, which completes once with a result.
package tasks;

/**
 * Completes once, through {@link #setResult}. Listeners are added to {@code listeners}; then
 * {@link #start()} gives them the result if the task is already complete, and otherwise they get
 * it when it completes.
 */
public final class PlayCoreTask<T> {
    public final PlayCoreTaskListeners listeners = new PlayCoreTaskListeners();

    private boolean complete;
    private T result;

    public void setResult(T result) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
        }
        listeners.deliver(result);
    }

    public void start() {
        T done;
        synchronized (this) {
            if (!complete) {
                return;
            }
            done = result;
        }
        listeners.deliver(done);
    }
}
