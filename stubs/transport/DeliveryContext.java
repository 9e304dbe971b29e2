// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package transport;

/** A transport context. */
public abstract class DeliveryContext {
}
