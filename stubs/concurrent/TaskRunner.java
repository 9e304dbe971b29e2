// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package concurrent;

/** Runs tasks on the SDK's threads. */
public interface TaskRunner {
    /** Told about a task's outcome. */
    interface TaskListener {
    }

    /** Told when a task fails. */
    interface ErrorListener extends TaskListener {
        void onError(Throwable error);
    }
}
