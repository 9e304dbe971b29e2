// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package x8;

/** Publishes the user agent. */
public interface g_2 {
}
