// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package com.google.firebase.crashlytics.internal.breadcrumbs;

/** The source used while no analytics source is available yet. */
public class DisabledBreadcrumbSource implements BreadcrumbSource {
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
    }
}
