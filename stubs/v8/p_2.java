// Stand-in for Firebase Cloud Messaging internals that the app's merged classes reference; compile-only.
package v8;

/** The token requester. */
public class p_2 {
}
