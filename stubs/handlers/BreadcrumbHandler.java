// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package handlers;

/** Receives breadcrumbs. */
public interface BreadcrumbHandler {
}
