// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package m3;

public interface Uploader {
    /** Uploads the context's pending events now. */
    void a(g3.q_2 context, int attempt);
}
