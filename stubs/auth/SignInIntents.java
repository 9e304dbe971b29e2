// Stand-in for Google sign-in's intent builder (not served here): the intent that opens the stand-in sign-in screen.
package auth;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import signin.SignInOptions;

public final class SignInIntents {
    public static final Logger logger = new Logger("SignInIntents");

    private SignInIntents() {
    }

    /** Opens {@link SignInActivity}; the requested scopes go along as the "scopes" string array extra. */
    public static Intent createSignInIntent(Context context, SignInOptions options) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.getScopes()) {
            scopes.add(scope.getScopeUri());
        }
        Intent intent = new Intent(context, SignInActivity.class);
        intent.setAction("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.putExtra(SignInActivity.EXTRA_SCOPES, scopes.toArray(new String[0]));
        return intent;
    }

    /** A tagged debug log. */
    public static final class Logger {
        private final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void debug(String message) {
            Log.d(tag, message);
        }
    }
}
