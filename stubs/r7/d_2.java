// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package r7;

/** Creates a component from its dependencies. */
public interface d_2 {
    Object c(b_2 container);
}
