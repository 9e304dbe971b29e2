// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package deferred;

/** Gives a value. */
public interface ValueProvider {
    Object get();
}
