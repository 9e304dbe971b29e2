// Stand-in for the app store's task library (not served here): the completing side of a task without a value.
package tasks;

/** Owns {@code task}; whoever holds the source completes it with {@code task.setResult(null)}. */
public final class PlayCoreTaskSource {
    public final PlayCoreTask<Void> task = new PlayCoreTask<>();
}
