// Stand-in for the device's media store (not served here): a ContentProvider for the "media" authority over a SQLite table of files.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Answers content://media/<volume>/file (all rows) and content://media/<volume>/file/<id> (one row);
 * every volume shares one table. Columns: _id, _data, _display_name, mime_type, date_added (seconds), _size.
 * Register it with {@code Robolectric.setupContentProvider(MediaStoreProvider.class, "media")}.
 */
public class MediaStoreProvider extends ContentProvider {

    public static final String AUTHORITY = "media";
    private static final String TABLE = "files";
    private static final int FILES = 1;
    private static final int FILE_ID = 2;

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteOpenHelper helper;

    public MediaStoreProvider() {
        matcher.addURI(AUTHORITY, "*/file", FILES);
        matcher.addURI(AUTHORITY, "*/file/#", FILE_ID);
    }

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE);
        if (match(uri) == FILE_ID) {
            builder.appendWhere("_id=" + ContentUris.parseId(uri));
        }
        Cursor cursor = builder.query(helper.getReadableDatabase(), projection, selection, selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        if (match(uri) == FILES) {
            return null;
        }
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Adds a row; _display_name (the file name of _data), date_added (now) and _size are filled when absent. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (match(uri) != FILES) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        String data = row.getAsString("_data");
        if (data != null && !row.containsKey("_display_name")) {
            row.put("_display_name", new File(data).getName());
        }
        if (data != null && !row.containsKey("_size") && new File(data).isFile()) {
            row.put("_size", new File(data).length());
        }
        if (!row.containsKey("date_added")) {
            row.put("date_added", System.currentTimeMillis() / 1000);
        }
        long id = helper.getWritableDatabase().insertOrThrow(TABLE, null, row);
        Uri inserted = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(inserted, null);
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, where(uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, where(uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /** Opens the file a row's _data names, in the given mode ("r", "w", "rw", ...). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (match(uri) != FILE_ID) {
            throw new FileNotFoundException("Not a file row: " + uri);
        }
        String path;
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            path = cursor.moveToFirst() ? cursor.getString(0) : null;
        }
        if (path == null) {
            throw new FileNotFoundException("No file for " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    private int match(Uri uri) {
        int code = matcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown media URI " + uri);
        }
        return code;
    }

    private String where(Uri uri, String selection) {
        return match(uri) == FILE_ID
                ? DatabaseUtils.concatenateWhere("_id=" + ContentUris.parseId(uri), selection)
                : selection;
    }

    @Override
    public void shutdown() {
        helper.close();
    }

    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "media_store.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // This stub's table has only these six columns, far fewer than the platform's files
            // table, so a projection or selection naming any other media column fails with an
            // SQLite error.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                    + " _display_name TEXT, mime_type TEXT, date_added INTEGER, _size INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
