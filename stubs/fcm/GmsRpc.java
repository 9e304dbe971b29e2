// Stand-in for Firebase Cloud Messaging internals that the app's merged classes reference; compile-only.
package fcm;

/** Requests registration tokens from Google Play services. */
public class GmsRpc {
}
