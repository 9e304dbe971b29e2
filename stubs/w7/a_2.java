// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package w7;

/** Receives breadcrumbs. */
public interface a_2 {
}
