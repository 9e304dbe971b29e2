// Stand-in for the app store's in-app update library's internals (not served here): holds the process-wide update component.
package appupdate;

/** Holds the update component; callers create it at most once, under this class's lock. */
public final class AppUpdateComponentHolder {
    public static AppUpdateComponent component;

    private AppUpdateComponentHolder() {
    }
}
