// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package inject;

/** A value resolved when first asked for. */
public interface LazyValue {
    Object get();
}
