// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package crash;

import analytics.AnalyticsBridge;
import breadcrumbs.BreadcrumbBuffer;
import events.EventLogger;

/** Listens to analytics events for the crash reporter. */
public class AnalyticsEventListener implements AnalyticsBridge.Listener {
    public BreadcrumbBuffer breadcrumbSource;
    public EventLogger eventLogger;
}
