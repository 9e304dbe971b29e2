// Stand-in for Firebase Cloud Messaging internals that the app's merged classes reference; compile-only.
package com.google.firebase.messaging;

/** The messaging entry point. */
public class FirebaseMessaging {
    /** The auto-init setting. */
    public AutoInit autoInit;

    public interface AutoInit {
        /** Whether auto-init is enabled. */
        boolean isEnabled();
    }
}
