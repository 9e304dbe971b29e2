// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package bridge;

import analytics.AnalyticsBridge;

/** Forwards events to the analytics connector. */
public class EventForwarder {
    public final AnalyticsBridge bridge;
    public final int kind;

    public EventForwarder(AnalyticsBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }
}
