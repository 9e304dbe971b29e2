// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package r7;

/** A dependency type together with a qualifier. */
public final class t_2<T> {
    public final Class<T> type;

    public t_2(Class<T> type) {
        this.type = type;
    }
}
