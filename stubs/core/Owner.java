// Stand-in for coroutine internals that the app's merged classes reference; compile-only.
package core;

/** The owner of a slot buffer. */
public interface Owner {
}
