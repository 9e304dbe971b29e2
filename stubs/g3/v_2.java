// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package g3;

/** The transport runtime of the process. */
public class v_2 {
    private static v_2 instance;

    public final m3.Uploader d;

    public v_2(m3.Uploader uploader) {
        this.d = uploader;
    }

    public static synchronized v_2 a() {
        if (instance == null) {
            throw new IllegalStateException("Transport runtime is not initialized");
        }
        return instance;
    }
}
