// Stand-in for the Google sign-in account store (not served here): remembers the last signed-in account in SharedPreferences.
package a0;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** The last-signed-in-account lookup; the sign-in stand-in writes and clears it. */
public final class e_2 {
    private static final String PREFS = "google_sign_in";
    private static final String EMAIL = "email";

    private e_2() {
    }

    /** The last signed-in account, or null when nobody is signed in. */
    public static GoogleSignInAccount m(Context context) {
        String email = prefs(context).getString(EMAIL, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    public static void remember(Context context, GoogleSignInAccount account) {
        prefs(context).edit().putString(EMAIL, account.q).commit();
    }

    public static void forget(Context context) {
        prefs(context).edit().remove(EMAIL).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
