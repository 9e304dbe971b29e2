// Stand-in for the app store's in-app update library (not served here): the module holding the app's context.
package i6;

import android.content.Context;

/** The context whose package the update check is for. */
public final class h_2 {
    public final Context context;

    public h_2(Context context) {
        this.context = context;
    }
}
