// Stand-in for datatransport's Uploader (transport-runtime), whose event store and client health
// metrics store are private fields there; compile-only.
package scheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/** Uploads stored events. */
public class EventUploader {
    public EventStore eventStore;
    public ClientHealthMetricsStore metricsStore;
}
