// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package suppliers;

/** Supplies a task's result. */
public interface TaskSupplier {
    Object get() throws Exception;
}
