// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package breadcrumbs;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import java.util.ArrayList;
import java.util.List;

/** Buffers breadcrumbs for the handlers registered with it. */
public class BreadcrumbBuffer implements BreadcrumbSource {
    public final int capacity;
    public final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public BreadcrumbBuffer(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        handlers.add(handler);
    }
}
