// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package logging;

import android.util.Log;

/** The crash reporter's logger. */
public final class UserPrefs {
    public static final UserPrefs shared = new UserPrefs("FirebaseCrashlytics");

    private final String tag;

    public UserPrefs(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, message);
        }
    }

    public void warn(String message, Throwable error) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, error);
        }
    }
}
