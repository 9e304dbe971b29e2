// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package s7;

/** The reporter's worker. */
public class k_2 {
    /** Told about failures of the worker's tasks. */
    public interface b_2 {
    }
}
