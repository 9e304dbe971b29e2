// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/** The event store. */
public abstract class EventStore {
    /** Records {@code count} events of {@code logSource} dropped for {@code reason}. */
    public abstract void recordDroppedEvent(long count, LogEventDropped.Reason reason, String logSource);

    /** A function run on one of the store's cursors. */
    public interface Query {
        Object insertCursorRows(Object cursor);
    }
}
