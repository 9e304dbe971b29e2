// Stand-in for the app store's in-app update library's internals (not served here): provides the component's one update manager.
package appupdate;

import com.google.android.play.core.appupdate.AppUpdateManager;

/** Provides one update manager for the module's context, created on first use. */
public final class AppUpdateManagerProvider {
    private final AppUpdateModule module;
    private AppUpdateManager manager;

    public AppUpdateManagerProvider(AppUpdateModule module) {
        this.module = module;
    }

    public synchronized AppUpdateManager get() {
        if (manager == null) {
            manager = new AppUpdateManager(module.context);
        }
        return manager;
    }
}
