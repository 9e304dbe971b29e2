// Stand-in for the Firebase Crashlytics entry point (not served here): the crash reporter component of the default app.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class FirebaseCrashlytics {
    /** The reporter's core, which holds the data collection setting. */
    public final CrashlyticsCore core;

    public FirebaseCrashlytics(CrashlyticsCore core) {
        this.core = core;
    }
}
