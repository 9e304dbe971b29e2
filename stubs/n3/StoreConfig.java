// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package n3;

public interface StoreConfig {
    /** The maximum payload bytes stored inline in one row. */
    int d();

    /** The maximum store size in bytes. */
    long e();
}
