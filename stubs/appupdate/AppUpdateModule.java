// Stand-in for the app store's in-app update library's internals (not served here): the module holding the app's context.
package appupdate;

import android.content.Context;

/** The context whose package the update check is for. */
public final class AppUpdateModule {
    public final Context context;

    public AppUpdateModule(Context context) {
        this.context = context;
    }
}
