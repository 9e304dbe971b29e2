// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.TransportContext;

/** The event store. */
public abstract class EventStore {
    /** Records {@code count} events of {@code logSource} dropped for {@code reason}. */
    public abstract void recordDroppedEvent(long count, LogEventDropped.Reason reason, String logSource);

    /** The pending events of the context. */
    public abstract Iterable<Object> loadPending(TransportContext context);

    /** A function run on one of the store's cursors. */
    public interface Query {
        Object insertCursorRows(Object cursor);
    }
}
