// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package d3;

/** Delivery priority. */
public enum d_2 {
    HIGHEST
}
