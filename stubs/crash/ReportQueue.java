// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package crash;

import com.google.android.datatransport.Transport;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

/** The queue that sends crash reports through the transport. */
public class ReportQueue {
    public Transport<CrashlyticsReport> transport;
}
