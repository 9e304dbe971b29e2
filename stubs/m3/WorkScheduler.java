// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package m3;

public interface WorkScheduler {
    /** Schedules an upload for the context. */
    void b(com.google.android.datatransport.runtime.TransportContext context, int attempt);
}
