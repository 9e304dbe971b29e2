// Stand-in for Firebase Cloud Messaging internals that the app's merged classes reference; compile-only.
package fcm;

/** Pending topic operations. */
public interface OperationStore {
    /** The next pending operation, or null. */
    String nextOperation();
}
