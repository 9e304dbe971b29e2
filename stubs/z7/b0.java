// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package z7;

/** A crash report. */
public abstract class b0 {
}
