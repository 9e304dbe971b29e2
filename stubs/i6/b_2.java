// Stand-in for the app store's in-app update library (not served here): answers "no update" unless a test offers one, and opens the store page.
package i6;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import t6.m_2;

/**
 * The update manager. The store has no update for the app until {@link #setUpdateAvailable}
 * says otherwise; nothing in the app calls it.
 */
public final class b_2 {
    private static volatile boolean updateAvailable;

    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    /** Makes the store offer (or stop offering) an update to every later check. For tests. */
    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }

    /** Asks the store about the app's package; the task's result is an {@link a_2}. */
    public m_2 a() {
        int status = updateAvailable ? a_2.UPDATE_AVAILABLE : a_2.UPDATE_NOT_AVAILABLE;
        return new m_2(new a_2(status, context.getPackageName()));
    }

    /**
     * Starts the update flow: opens the store page of the info's package. Does nothing when the
     * info offers no update. Throws when no app can show the store page.
     */
    public void b(a_2 info, Activity activity) throws IntentSender.SendIntentException {
        if (info.a != a_2.UPDATE_AVAILABLE) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + info.packageName));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new IntentSender.SendIntentException(e);
        }
    }
}
