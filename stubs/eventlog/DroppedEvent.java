// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package eventlog;

/** A dropped-event record. */
public final class DroppedEvent {
    private DroppedEvent() {
    }

    /** Why events were dropped. */
    public enum Reason {
        INVALID_PAYLOD,
        MAX_RETRIES_REACHED
    }
}
