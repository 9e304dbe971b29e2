// Stand-in for the app store's in-app update library (not served here): provides the component's one update manager.
package o6;

import i6.b_2;
import i6.h_2;

/** Provides one update manager for the module's context, created on first use. */
public final class x_2 {
    private final h_2 module;
    private b_2 manager;

    public x_2(h_2 module) {
        this.module = module;
    }

    public synchronized b_2 a() {
        if (manager == null) {
            manager = new b_2(module.context);
        }
        return manager;
    }
}
