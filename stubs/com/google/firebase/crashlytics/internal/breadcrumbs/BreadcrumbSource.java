// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package com.google.firebase.crashlytics.internal.breadcrumbs;

/** A source of breadcrumbs that handlers register with. */
public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
