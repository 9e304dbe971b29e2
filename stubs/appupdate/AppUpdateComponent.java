// Stand-in for the app store's in-app update library's internals (not served here): the update component built from the module.
package appupdate;

/** The update component; {@code managerProvider} provides its manager. */
public final class AppUpdateComponent {
    public final AppUpdateManagerProvider managerProvider;

    public AppUpdateComponent(AppUpdateModule module) {
        this.managerProvider = new AppUpdateManagerProvider(module);
    }
}
