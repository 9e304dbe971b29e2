// Stand-in for the app store's task library (not served here): the listener a task's result is given to.
package tasks;

/** Receives the result of a {@link ConsentTask}. */
public interface TaskResultListener {
    void onResult(Object result);
}
