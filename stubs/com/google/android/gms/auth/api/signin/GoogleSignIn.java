// Stand-in for the Google sign-in account store (not served here): remembers the last signed-in account in SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;

/** The last-signed-in-account lookup; the sign-in stand-in writes and clears it. */
public final class GoogleSignIn {
    private static final String PREFS = "google_sign_in";
    private static final String EMAIL = "email";

    private GoogleSignIn() {
    }

    /** The last signed-in account, or null when nobody is signed in. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = prefs(context).getString(EMAIL, null);
        return email == null ? null : GoogleSignInAccount.fromAccount(new Account(email, "com.google"));
    }

    public static void remember(Context context, GoogleSignInAccount account) {
        prefs(context).edit().putString(EMAIL, account.getEmail()).commit();
    }

    public static void forget(Context context) {
        prefs(context).edit().remove(EMAIL).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
