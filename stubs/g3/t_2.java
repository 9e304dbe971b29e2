// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package g3;

import com.google.android.datatransport.runtime.TransportContext;

/** The transport implementation bound to one transport context. */
public class t_2<T> implements d3.f<T> {
    public final TransportContext a;

    public t_2(TransportContext context) {
        this.a = context;
    }
}
