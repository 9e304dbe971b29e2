// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package crash;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import breadcrumbs.BreadcrumbBuffer;
import events.EventLogger;

/** Listens to analytics events for the crash reporter. */
public class AnalyticsEventListener implements AnalyticsConnector.AnalyticsConnectorListener {
    public BreadcrumbBuffer breadcrumbSource;
    public EventLogger eventLogger;
}
