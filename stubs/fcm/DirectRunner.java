// Stand-in for Firebase Cloud Messaging internals that the app's merged classes reference; compile-only.
package fcm;

import java.util.concurrent.Executor;

/** Runs each command on the calling thread. */
public enum DirectRunner implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
