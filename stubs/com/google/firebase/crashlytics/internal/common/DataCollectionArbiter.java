// Stand-in for the Crashlytics data collection arbiter (not served here): keeps the collection setting in the crash reporter's preferences file.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

/**
 * Fields are read and written under this object's monitor; {@code taskLock} guards
 * {@code dataCollectionEnabledTask} and {@code taskResolved}.
 */
public final class DataCollectionArbiter {
    /** The crash reporter's preferences file. */
    public static final String PREFS_NAME = "crash_reporter_prefs";
    public static final String FIREBASE_CRASHLYTICS_COLLECTION_ENABLED = "firebase_crashlytics_collection_enabled";

    public final SharedPreferences sharedPreferences;
    public final FirebaseApp firebaseApp;
    public final Object taskLock = new Object();
    /** Completed while collection is enabled. */
    public TaskCompletionSource<Void> dataCollectionEnabledTask = new TaskCompletionSource<>();
    /** Whether {@code dataCollectionEnabledTask} has been completed. */
    public boolean taskResolved;
    /** Whether the current setting {@code crashlyticsDataCollectionEnabled} came from the manifest. */
    public boolean setInManifest;
    /** The explicit setting, or null to follow the default (enabled). */
    public Boolean crashlyticsDataCollectionEnabled;

    public DataCollectionArbiter(FirebaseApp app) {
        this.firebaseApp = app;
        this.sharedPreferences = app.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences.contains(FIREBASE_CRASHLYTICS_COLLECTION_ENABLED)) {
            crashlyticsDataCollectionEnabled = sharedPreferences.getBoolean(FIREBASE_CRASHLYTICS_COLLECTION_ENABLED, true);
            setInManifest = false;
        } else {
            crashlyticsDataCollectionEnabled = getDataCollectionValueFromManifest(app.applicationContext);
            setInManifest = crashlyticsDataCollectionEnabled != null;
        }
        boolean enabled = isAutomaticDataCollectionEnabled();
        synchronized (taskLock) {
            if (enabled) {
                // Completed only here in the constructor; this stub has no setter, so enabling
                // collection later never completes the task, unlike Crashlytics'
                // setCrashlyticsDataCollectionEnabled.
                dataCollectionEnabledTask.trySetResult(null);
                taskResolved = true;
            }
        }
    }

    /** The setting declared in the application's manifest meta-data, or null when none is declared. */
    public Boolean getDataCollectionValueFromManifest(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(FIREBASE_CRASHLYTICS_COLLECTION_ENABLED)) {
                return metaData.getBoolean(FIREBASE_CRASHLYTICS_COLLECTION_ENABLED);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /** Whether crash data is collected now. */
    public synchronized boolean isAutomaticDataCollectionEnabled() {
        // With no explicit setting this stub counts collection as enabled, unlike Crashlytics,
        // which then falls back to the Firebase app's data-collection default.
        return crashlyticsDataCollectionEnabled == null || crashlyticsDataCollectionEnabled;
    }
}
