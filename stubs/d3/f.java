// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package d3;

/** A transport for events of type T. */
public interface f<T> {
}
