// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package j3;

/** A dropped-event record. */
public final class c_2 {
    private c_2() {
    }

    /** Why events were dropped. */
    public enum a_2 {
        CACHE_FULL,
        MESSAGE_TOO_OLD,
        MAX_RETRIES_REACHED
    }
}
