// Stand-in for the Firebase app (not served here): the default app instance of this process, holding the application context and its registered components.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    /** The application context the app was created with. */
    public final Context applicationContext;
    private final String name;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context context, String name) {
        this.applicationContext = context;
        this.name = name;
    }

    /**
     * The default app of this process, created on first use for the process's application (as the
     * real SDK does at process start) with the crash reporter registered.
     */
    public static synchronized FirebaseApp getInstance() {
        Context application;
        try {
            application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application in this process", e);
        }
        // Unlike the SDK, whose default app stays the same for the whole process, a different
        // application object here makes a new default app, after which the old instance fails
        // checkNotDeleted.
        if (defaultApp == null || defaultApp.applicationContext != application) {
            defaultApp = new FirebaseApp(application, "[DEFAULT]");
            defaultApp.register(FirebaseCrashlytics.class, new FirebaseCrashlytics(new CrashlyticsCore(new DataCollectionArbiter(defaultApp))));
        }
        return defaultApp;
    }

    /** Checks that this app is still the default app of the process. */
    public void checkNotDeleted() {
        synchronized (FirebaseApp.class) {
            if (defaultApp != this) {
                throw new IllegalStateException("App " + name + " was replaced");
            }
        }
    }

    /** The registered component of the given type, or null when none is registered. */
    public synchronized <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }

    private synchronized <T> void register(Class<T> type, T component) {
        components.put(type, component);
    }

    /** The key under which this app's components keep their persisted state. */
    public String getPersistenceKey() {
        return name;
    }
}
