// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package w7;

/** A source of breadcrumbs that handlers register with. */
public interface b_2 {
    void p(a_2 handler);
}
