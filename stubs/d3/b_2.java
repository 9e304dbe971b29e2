// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package d3;

/** A payload encoding. */
public final class b_2 {
    /** The encoding's name. */
    public final String a;

    public b_2(String name) {
        this.a = name;
    }
}
