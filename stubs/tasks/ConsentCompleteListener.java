// Stand-in for the app store's task library (not served here): a result listener bound to the executor it runs on.
package tasks;

import java.util.concurrent.Executor;

/** Gives a completed task's result to its listener on its executor. */
public final class ConsentCompleteListener {
    private final Executor executor;
    private final TaskResultListener listener;

    public ConsentCompleteListener(Executor executor, TaskResultListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void onComplete(Object result) {
        executor.execute(() -> listener.onResult(result));
    }
}
