// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package s7;

/** A failure listener of the worker. */
public class k_2$a implements k_2.b_2 {
    public void b(Throwable failure) {
    }
}
