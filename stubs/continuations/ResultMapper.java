// Stand-in for Firebase Cloud Messaging internals that the app's merged classes reference; compile-only.
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Passes the result code of a dispatch on. */
public enum ResultMapper implements Continuation<Integer, Integer> {
    INSTANCE;

    @Override
    public Integer then(Task<Integer> task) {
        return task.getResult();
    }
}
