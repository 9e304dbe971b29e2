// Stand-in for Google sign-in's client (not served here): holds the options for the sign-in intent and signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import signin.SignInOptions;

public final class GoogleSignInClient {
    public final Context context;
    public final SignInOptions options;

    public GoogleSignInClient(Context context, SignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * How the sign-in intent is built: 1..4. The stand-in sign-in service is always present, so this is 4:
     * the plain sign-in intent of {@link auth.SignInIntents#createSignInIntent}.
     */
    public int getImplementationMode() {
        return 4;
    }

    /** Signs out: forgets the last signed-in account. The task succeeds. */
    public Task<Void> signOut() {
        GoogleSignIn.forget(context);
        // The returned task is already complete here, whereas Google sign-in's signOut task
        // completes only after its asynchronous sign-out call.
        return Tasks.forResult(null);
    }
}
