// Stand-in for Firebase Cloud Messaging internals that the app's merged classes reference; compile-only.
package fcm;

/** The binding to the messaging service. */
public interface ServiceBinding {
    /** A request sent over the binding. */
    interface Request {
        void finish();
    }
}
