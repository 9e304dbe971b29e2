// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package deferred;

/** A value that becomes available later. */
public interface DeferredValue {
    /** Told when the value is available. */
    interface Handler {
        void handle(ValueProvider provider);
    }
}
