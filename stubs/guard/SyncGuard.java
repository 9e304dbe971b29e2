// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package guard;

/** Runs sections under the event store's guard. */
public interface SyncGuard {
    interface Section {
        Object runTask();
    }
}
