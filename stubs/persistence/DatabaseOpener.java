// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package persistence;

import android.database.sqlite.SQLiteDatabase;

/** Opens the store's database. */
public interface DatabaseOpener {
    SQLiteDatabase open();
}
