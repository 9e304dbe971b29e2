// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package n3;

import android.database.sqlite.SQLiteDatabase;

/** The SQLite event store. */
public abstract class s_2 {
    public Clock o;
    public StoreConfig q;

    /** Records {@code count} events of {@code logSource} dropped for {@code reason}. */
    public abstract void a(long count, com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason reason, String logSource);

    /** The database's page count. */
    public abstract long j();

    public abstract SQLiteDatabase h();

    /** The row id of the transport context, or null when it has no row. */
    public abstract Long q(SQLiteDatabase database, com.google.android.datatransport.runtime.TransportContext context);

    /** A function run on the store's database or one of its cursors. */
    public interface a_2 {
        Object a(Object obj);
    }
}
