// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package breadcrumbs;

import java.util.ArrayList;
import java.util.List;

import handlers.BreadcrumbHandler;

/** Buffers breadcrumbs for the handlers registered with it. */
public class BreadcrumbBuffer {
    public final int capacity;
    public final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public BreadcrumbBuffer(int capacity) {
        this.capacity = capacity;
    }

    public void register(BreadcrumbHandler handler) {
        handlers.add(handler);
    }
}
