// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package crash;

import java.util.ArrayList;
import java.util.List;

import breadcrumbs.BreadcrumbBuffer;
import events.EventLogger;
import handlers.BreadcrumbHandler;

/** Stands for analytics until the connector is available; callers lock on this object. */
public class AnalyticsDeferredProxy {
    public final List<BreadcrumbHandler> pendingHandlers = new ArrayList<>();
    public BreadcrumbBuffer breadcrumbSource;
    public EventLogger eventLogger;
}
