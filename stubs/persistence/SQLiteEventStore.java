// Stand-in for datatransport's SQLiteEventStore (transport-runtime), whose database, page count,
// context lookup, clock and config are not public there; compile-only.
package persistence;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.time.Clock;

/** The SQLite event store. */
public abstract class SQLiteEventStore implements ClientHealthMetricsStore {
    public Clock wallClock;
    public StoreConfig config;

    /** The database's page count. */
    public abstract long getPageCount();

    public abstract SQLiteDatabase getDb();

    /** The row id of the transport context, or null when it has no row. */
    public abstract Long getTransportContextId(SQLiteDatabase database, TransportContext context);

    /** A function run on the store's database or one of its cursors. */
    public interface Function {
        Object apply(Object obj);
    }
}
