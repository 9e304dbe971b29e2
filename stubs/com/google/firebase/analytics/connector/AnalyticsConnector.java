// Stand-in for the Firebase Analytics connector that the app's merged classes reference; compile-only.
package com.google.firebase.analytics.connector;

/** The analytics connector. */
public interface AnalyticsConnector {
    /** Registers a listener for events of the origin; null when one is already registered. */
    AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnectorListener listener);

    /** Receives analytics events. */
    interface AnalyticsConnectorListener {
    }

    /** A registered listener. */
    interface AnalyticsConnectorHandle {
    }
}
