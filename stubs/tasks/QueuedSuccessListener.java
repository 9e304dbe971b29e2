// Stand-in for the app store's task library (not served here): a success listener bound to the executor it runs on.
package tasks;

import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

/** Gives a completed task's result to its listener on its executor. */
public final class QueuedSuccessListener {
    private final Executor executor;
    private final OnSuccessListener listener;

    public QueuedSuccessListener(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void onComplete(Object result) {
        executor.execute(() -> listener.onSuccess(result));
    }
}
