// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package n3;

public interface Clock {
    /** The current time in milliseconds. */
    long a();
}
