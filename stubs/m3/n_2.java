// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package m3;

/** Schedules work for every transport context that has pending events. */
public class n_2 {
    public final n3.d_2 b;
    public final WorkScheduler c;

    public n_2(n3.d_2 store, WorkScheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }
}
