// Stand-in for the Crashlytics data collection arbiter (not served here): keeps the collection setting in the crash reporter's preferences file.
package x7;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

/** Fields are read and written under this object's monitor; {@code c} guards {@code d} and {@code e}. */
public final class a0_2 {
    /** The crash reporter's preferences file. */
    public static final String PREFS_NAME = "crash_reporter_prefs";
    public static final String KEY = "firebase_crashlytics_collection_enabled";

    public final SharedPreferences a;
    public final FirebaseApp b;
    public final Object c = new Object();
    /** Completed while collection is enabled. */
    public TaskCompletionSource<Void> d = new TaskCompletionSource<>();
    /** Whether {@code d} has been completed. */
    public boolean e;
    /** Whether the current setting {@code g} came from the manifest. */
    public boolean f_2;
    /** The explicit setting, or null to follow the default (enabled). */
    public Boolean g;

    public a0_2(FirebaseApp app) {
        this.b = app;
        this.a = app.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (a.contains(KEY)) {
            g = a.getBoolean(KEY, true);
            f_2 = false;
        } else {
            g = a(app.applicationContext);
            f_2 = g != null;
        }
        boolean enabled = b();
        synchronized (c) {
            if (enabled) {
                d.trySetResult(null);
                e = true;
            }
        }
    }

    /** The setting declared in the application's manifest meta-data, or null when none is declared. */
    public Boolean a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(KEY)) {
                return metaData.getBoolean(KEY);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /** Whether crash data is collected now. */
    public synchronized boolean b() {
        return g == null || g;
    }
}
