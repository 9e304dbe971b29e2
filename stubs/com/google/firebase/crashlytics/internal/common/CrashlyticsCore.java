// Stand-in for the Crashlytics core (not served here): holds the crash reporter's data collection arbiter.
package com.google.firebase.crashlytics.internal.common;

public final class CrashlyticsCore {
    /** Decides whether crash data is collected. */
    public final DataCollectionArbiter dataCollectionArbiter;

    public CrashlyticsCore(DataCollectionArbiter arbiter) {
        this.dataCollectionArbiter = arbiter;
    }
}
