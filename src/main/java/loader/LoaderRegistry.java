/*
 * Gives a lifecycle- and ViewModel-aware owner a LoaderRegistry backed by its ViewModelStore.
 */
package loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.PrintWriter;

public abstract class LoaderRegistry {
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderRegistry getInstance(T owner) {
        // Each call builds a new LoaderRegistryImpl for the owner.
        return new LoaderRegistryImpl(owner, owner.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String prefix, PrintWriter writer);

    public interface LoaderCallbacks<D> {
    }
}
