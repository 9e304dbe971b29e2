// Stand-in for the OneSignal push service (not served here): records the context and app id it is started with; nothing talks to a network.
package com.onesignal;

import android.content.Context;

public final class e3_2 {
    /** The context given to {@link #A}, or null before it is called. */
    public static volatile Context context;
    /** The app id given to {@link #R}, or null before it is called. */
    public static volatile String appId;

    private e3_2() {
    }

    /** Starts the service with the application's context. */
    public static void A(Context ctx) {
        context = ctx;
    }

    /** Sets the app id the service registers under. */
    public static void R(String id) {
        appId = id;
    }
}
