// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package bridge;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/** Forwards events to the analytics connector. */
public class EventForwarder {
    public final AnalyticsConnector connector;
    public final int kind;

    public EventForwarder(AnalyticsConnector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }
}
