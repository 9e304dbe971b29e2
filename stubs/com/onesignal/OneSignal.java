// Stand-in for the OneSignal push service (not served here): records the context and app id it is started with; nothing talks to a network.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    /** The context given to {@link #initWithContext}, or null before it is called. */
    public static volatile Context appContext;
    /** The app id given to {@link #setAppId}, or null before it is called. */
    public static volatile String appId;

    private OneSignal() {
    }

    /** Starts the service with the application's context. */
    public static void initWithContext(Context context) {
        appContext = context;
    }

    /** Sets the app id the service registers under. */
    public static void setAppId(String newAppId) {
        appId = newAppId;
    }
}
