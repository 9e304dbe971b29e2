// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import java.util.ArrayList;
import java.util.List;

import events.EventLogger;

/**
 * Stands for analytics until the connector is available, holding the breadcrumb source and the
 * handlers registered with it; callers lock on this object.
 */
public class AnalyticsDeferredProxy {
    public EventLogger analyticsEventLogger;
    public BreadcrumbSource breadcrumbSource;
    public final List<BreadcrumbHandler> breadcrumbHandlerList = new ArrayList<>();
}
