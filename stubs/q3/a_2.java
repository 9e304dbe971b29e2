// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package q3;

/** Maps priorities to the integers stored in the database. */
public final class a_2 {
    private a_2() {
    }

    public static int a(d3.d_2 priority) {
        return priority.ordinal();
    }
}
