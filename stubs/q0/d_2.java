// Stand-in for library internals that the app's merged classes reference; compile-only.
package q0;

/** A one-argument function. */
public interface d_2 {
    Object apply(Object obj);
}
