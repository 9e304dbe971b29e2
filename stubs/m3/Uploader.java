// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package m3;

public interface Uploader {
    /** Uploads the context's pending events now. */
    void a(com.google.android.datatransport.runtime.TransportContext context, int attempt);
}
