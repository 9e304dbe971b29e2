// Stand-in for Firebase Cloud Messaging internals that the app's merged classes reference; compile-only.
package fcm;

/** Schedules topic syncs; callers lock on this object. */
public class SyncScheduler {
    public OperationStore store;
    public boolean syncScheduled;

    /**
     * This stub's body is empty, so no sync is ever scheduled, whereas Firebase Cloud Messaging
     * schedules a topic sync after the delay.
     */
    public void scheduleSync(long delaySeconds) {
    }
}
