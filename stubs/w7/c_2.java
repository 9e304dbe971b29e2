// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package w7;

/** The source used while no analytics source is available yet. */
public class c_2 implements b_2 {
    @Override
    public void p(a_2 handler) {
    }
}
