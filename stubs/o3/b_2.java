// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package o3;

/** Runs sections under the event store's guard. */
public interface b_2 {
    interface a_2 {
        Object h();
    }
}
