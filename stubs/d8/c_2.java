// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package d8;

/** Sends crash reports through the transport. */
public class c_2 {
    public com.google.android.datatransport.Transport<z7.b0> h;
}
