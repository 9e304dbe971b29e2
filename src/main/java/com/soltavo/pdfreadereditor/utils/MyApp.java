package com.soltavo.pdfreadereditor.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

import t7.e_2;

import x7.a0_2;
import x7.v_2;

import com.google.android.gms.tasks.TaskCompletionSource;

public class MyApp extends Application {


    @SuppressLint("SimpleDateFormat")
    @Override
    public final void onCreate() {
        super.onCreate();
        // Once per calendar day (device time zone), TODAY_CALL is reset to "no". A missing
        // TODAY_DATE also triggers the reset.
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("PREFER_OTHER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = df.format(Calendar.getInstance().getTime());
        String getNewDate = sharedPref.getString("TODAY_DATE", "");
        if (!Objects.equals(getNewDate, currentDateandTime)) {
            editor.putString("TODAY_DATE", currentDateandTime);
            // commit writes synchronously, so both values are on disk before startup continues.
            editor.commit();
            editor.putString("TODAY_CALL", "no");
            editor.commit();
        }

        // Turn on Crashlytics data collection
        e_2 crashlytics = FirebaseApp.getInstance().get(e_2.class);
        // Throws with this message when the component is not registered.
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        v_2 core = crashlytics.a;
        // Fixed to TRUE, so the null branches below never run and the preference is always written
        // true.
        Boolean enabled = Boolean.TRUE;
        a0_2 arbiter = core.b;
        synchronized (arbiter) {
            if (enabled != null) {
                arbiter.f_2 = false;
            }
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                FirebaseApp app = arbiter.b;
                app.checkNotDeleted();
                collectionEnabled = arbiter.a(app.applicationContext);
            }
            arbiter.g = collectionEnabled;
            SharedPreferences.Editor arbiterEditor = arbiter.a.edit();
            if (enabled != null) {
                arbiterEditor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                arbiterEditor.remove("firebase_crashlytics_collection_enabled");
            }
            // apply persists asynchronously; the in-memory value is already set.
            arbiterEditor.apply();
            // Nested lock taken while holding arbiter; take the two locks in this order everywhere
            // to avoid deadlock.
            synchronized (arbiter.c) {
                if (arbiter.b()) {
                    if (!arbiter.e) {
                        arbiter.d.trySetResult(null);
                        arbiter.e = true;
                    }
                } else if (arbiter.e) {
                    arbiter.d = new TaskCompletionSource<>();
                    arbiter.e = false;
                }
            }
        }
        OneSignal.initWithContext(this);

        // OneSignal Initialization
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

    }

}
