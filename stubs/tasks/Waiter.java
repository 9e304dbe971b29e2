// Stand-in for coroutine internals that the app's merged classes reference; compile-only.
package tasks;

/** A suspended waiter for a value of type T. */
public interface Waiter<T> {
}
