// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package n8;

/** A consumer of heartbeats. */
public interface f {
}
