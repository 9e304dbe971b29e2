// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package app.concurrent;

/** Schedules tasks. */
public interface TaskScheduler {
    /** Told about a scheduled task's outcome. */
    interface TaskListener {
    }
}
