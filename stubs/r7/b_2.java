// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package r7;

/** Gives components their dependencies. */
public interface b_2 {
}
