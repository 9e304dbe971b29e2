/*
 * Registry tied to one lifecycle owner and its view-model store, both fixed at construction; its
 * only behaviour is dump, which prints a one-line identity of the registry and its owner.
 */
package loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.PrintWriter;

/**
 * The registry of one owner; its loaders are kept in the owner's view-model store.
 */
final class LoaderRegistryImpl extends LoaderRegistry {
    final LifecycleOwner owner;
    final ViewModelStore viewModelStore;

    LoaderRegistryImpl(LifecycleOwner owner, ViewModelStore viewModelStore) {
        this.owner = owner;
        this.viewModelStore = viewModelStore;
    }

    @Override
    @Deprecated
    public void dump(String prefix, PrintWriter writer) {
        writer.print(prefix);
        writer.print("LoaderRegistryImpl{");
        // The identity hash in hex tells separate instances apart in the dump output.
        writer.print(Integer.toHexString(System.identityHashCode(this)));
        writer.print(" in ");
        writer.print(owner);
        writer.println("}");
    }
}
