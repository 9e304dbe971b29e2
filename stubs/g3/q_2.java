// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package g3;

/** A transport context: backend, extras and priority. */
public abstract class q_2 {
    /** The backend name. */
    public abstract String b();

    /** The extras, or null. */
    public abstract byte[] c();

    public abstract d3.d_2 d();

    /** This context with another priority. */
    public abstract q_2 e(d3.d_2 priority);
}
