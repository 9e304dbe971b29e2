// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package r7;

import java.util.Set;
import java.util.function.Supplier;

/** The dependency container handed to component factories. */
public abstract class u_2 implements b_2 {
    public abstract <T> T a(Class<T> type);

    public abstract <T> Supplier<T> b(Class<T> type);

    public abstract <T> Set<T> h(Class<T> type);

    public abstract <T> T e(t_2<T> qualified);
}
