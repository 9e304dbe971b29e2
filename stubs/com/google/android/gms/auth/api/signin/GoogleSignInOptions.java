// Stand-in for Google sign-in's options (not served here): the scopes and settings a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import auth.SignInExtension;

public final class GoogleSignInOptions {
    /** The email scope. */
    public static final Scope y = new Scope("email");
    /** The OpenID scope, added when an ID token is requested. */
    public static final Scope z = new Scope("openid");
    /** The games-lite scope, dropped when the full games scope {@link #B} is present. */
    public static final Scope A = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope B = new Scope("https://www.googleapis.com/auth/games");
    /** Default sign-in: the profile scope, nothing else requested. */
    public static final GoogleSignInOptions x = new GoogleSignInOptions(3,
            new ArrayList<>(List.of(new Scope("profile"))), null, false, false, false, null, null,
            new HashMap<>(), null);

    public final int version;
    /** Requested scopes. */
    public final ArrayList<Scope> o;
    public final Account p;
    /** ID token requested. */
    public final boolean q;
    /** Offline access (server auth code) requested. */
    public final boolean r;
    /** Force the consent screen. */
    public final boolean s;
    /** Server client id. */
    public final String t;
    /** Hosted domain. */
    public final String u;
    public final ArrayList<SignInExtension> v;
    /** Log session id. */
    public final String w;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean offlineAccess, boolean forceConsent, String clientId, String hostedDomain,
            Map<Integer, SignInExtension> extensions, String logSessionId) {
        this.version = version;
        this.o = new ArrayList<>(scopes);
        this.p = account;
        this.q = idTokenRequested;
        this.r = offlineAccess;
        this.s = forceConsent;
        this.t = clientId;
        this.u = hostedDomain;
        this.v = new ArrayList<>(extensions.values());
        this.w = logSessionId;
    }

    /** The extensions keyed by their type. */
    public static Map<Integer, SignInExtension> y(List<SignInExtension> extensions) {
        Map<Integer, SignInExtension> byType = new HashMap<>();
        if (extensions != null) {
            for (SignInExtension extension : extensions) {
                byType.put(extension.type, extension);
            }
        }
        return byType;
    }
}
