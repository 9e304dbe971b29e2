// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package n3;

/** The event store as its users see it. */
public interface d_2 {
    /** Deletes outdated events; returns how many were deleted. */
    int d();

    /** The transport contexts that have pending events. */
    Iterable<com.google.android.datatransport.runtime.TransportContext> p();
}
