// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package com.google.firebase.crashlytics.internal.breadcrumbs;

/** Receives breadcrumbs. */
public interface BreadcrumbHandler {
}
