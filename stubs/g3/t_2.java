// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package g3;

/** The transport implementation bound to one transport context. */
public class t_2<T> implements d3.f<T> {
    public final q_2 a;

    public t_2(q_2 context) {
        this.a = context;
    }
}
