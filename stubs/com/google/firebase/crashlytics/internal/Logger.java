// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

/** The crash reporter's logger. */
public final class Logger {
    static final Logger DEFAULT_LOGGER = new Logger("FirebaseCrashlytics");

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void i(String text) {
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, text);
        }
    }

    public void w(String text, Throwable throwable) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, text, throwable);
        }
    }
}
