// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package analytics;

/** The analytics connector. */
public interface AnalyticsBridge {
    /** Registers a listener for events of the origin; null when one is already registered. */
    Registration registerListener(String origin, Listener listener);

    /** Receives analytics events. */
    interface Listener {
    }

    /** A registered listener. */
    interface Registration {
    }
}
