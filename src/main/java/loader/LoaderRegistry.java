package loader;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.l_2;

import java.io.PrintWriter;

public abstract class LoaderRegistry {
    /**
     * Each call builds a new registry; the owner must implement both interfaces.
     */
    public static <T extends l_2 & g0_2> LoaderRegistry getInstance(T owner) {
        return new LoaderRegistryImpl(owner, owner.k());
    }

    @Deprecated
    public abstract void dump(String prefix, PrintWriter writer);

    public interface LoaderCallbacks<D> {
    }
}
