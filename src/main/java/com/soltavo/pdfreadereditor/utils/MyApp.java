/*
 * Runs once when the process starts. It resets a per-day flag in the "PREFER_OTHER" preferences,
 * forces Crashlytics data collection on by writing into its data-collection arbiter, then
 * initialises OneSignal. The daily reset compares a stored day string with today's, so it runs at
 * most once per calendar day.
 */
package com.soltavo.pdfreadereditor.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;
import com.onesignal.OneSignal;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

import com.google.android.gms.tasks.TaskCompletionSource;

public class MyApp extends Application {


    @SuppressLint("SimpleDateFormat")
    @Override
    public final void onCreate() {
        super.onCreate();
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("PREFER_OTHER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Only equality of the formatted strings matters, so any stable day-level format would
        // work.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String currentDate = df.format(Calendar.getInstance().getTime());
        String savedDate = sharedPref.getString("TODAY_DATE", "");
        // On the first launch of a new day, today is stored and TODAY_CALL goes back to "no".
        // Later launches the same day match and leave TODAY_CALL as set elsewhere. Each commit()
        // writes synchronously.
        if (!Objects.equals(savedDate, currentDate)) {
            editor.putString("TODAY_DATE", currentDate);
            editor.commit();
            editor.putString("TODAY_CALL", "no");
            editor.commit();
        }

        // Turn on Crashlytics data collection
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        CrashlyticsCore core = crashlytics.core;
        // Because enabled is TRUE, collection is forced on, the manifest setting is overridden,
        // and the choice is saved under the Crashlytics preference key.
        Boolean enabled = Boolean.TRUE;
        DataCollectionArbiter arbiter = core.dataCollectionArbiter;
        // Holding the arbiter's monitor keeps the flag, the preference and the task state
        // consistent with other threads using the same lock.
        synchronized (arbiter) {
            if (enabled != null) {
                arbiter.setInManifest = false;
            }
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                FirebaseApp app = arbiter.firebaseApp;
                app.checkNotDeleted();
                collectionEnabled = arbiter.getDataCollectionValueFromManifest(app.applicationContext);
            }
            arbiter.crashlyticsDataCollectionEnabled = collectionEnabled;
            SharedPreferences.Editor arbiterEditor = arbiter.sharedPreferences.edit();
            if (enabled != null) {
                arbiterEditor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                arbiterEditor.remove("firebase_crashlytics_collection_enabled");
            }
            arbiterEditor.apply();
            // With automatic collection on, the pending task is completed once, and taskResolved
            // stops a second trySetResult. Otherwise, a resolved task is replaced by a fresh
            // unresolved one, so later waiters block again.
            synchronized (arbiter.taskLock) {
                if (arbiter.isAutomaticDataCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        arbiter.dataCollectionEnabledTask.trySetResult(null);
                        arbiter.taskResolved = true;
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.dataCollectionEnabledTask = new TaskCompletionSource<>();
                    arbiter.taskResolved = false;
                }
            }
        }
        // The SDK gets the application context before the app id is set.
        OneSignal.initWithContext(this);

        // OneSignal Initialization
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

    }

}
