// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package scheduling;

import persistence.EventStore;

/** Uploads stored events. */
public class EventUploader {
    public EventStore eventStore;
    public EventStore metricsStore;
}
