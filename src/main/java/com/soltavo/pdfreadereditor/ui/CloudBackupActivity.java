/*
 * Backup settings screen that wires buttons for creating, restoring and browsing backups, logging
 * out and going back. It then either shows the signed-in account's email or starts sign-in. The
 * sign-in launcher is registered in the constructor and its result goes to a MultiCallback.
 * onCreate builds a client through buildSignInClient, chooses an intent from the client's
 * implementation mode and launches it. buildSignInClient copies the default sign-in options and
 * adds the email scope and two Drive scopes.
 */
package com.soltavo.pdfreadereditor.ui;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.soltavo.pdfreadereditor.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import app.dialog.ActionClickListener;
import app.dialog.MultiCallback;
import auth.SignInIntents;
import app.backup.ui.ClickHandler;
import app.backup.ui.PdfListActivity;
import app.backup.ui.ToolbarClickListener;
import databinding.ActivityCloudBackupBinding;
import app.handlers.ActivityClickHandler;
import signin.SignInOptions;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public class CloudBackupActivity extends PdfListActivity {
    public static final int DEFAULT_STATE;
    public ActivityCloudBackupBinding binding;
    /**
     * Registered once during construction; launching it from onCreate is allowed because
     * registration happened before the activity started.
     */
    public ActivityResultLauncher<Intent> signInLauncher;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * registerForActivityResult must run before the STARTED state, so it is called here and not in
     * a later callback.
     */
    public CloudBackupActivity() {
        signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallback(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_cloud_backup, null, false);
        // adContainer and view_line are checked for presence only and are not passed to the
        // binding.
        int missingId = R.id.adContainer;
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.adContainer) != null) {
            missingId = R.id.ll_back;
            LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_back);
            if (llBack != null) {
                missingId = R.id.ll_browse_backup;
                LinearLayout llBrowseBackup = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_browse_backup);
                if (llBrowseBackup != null) {
                    missingId = R.id.ll_create_backup;
                    LinearLayout llCreateBackup = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_create_backup);
                    if (llCreateBackup != null) {
                        missingId = R.id.ll_restore_backup;
                        LinearLayout llRestoreBackup = (LinearLayout) ViewBindings.findChildViewById(view,
                                R.id.ll_restore_backup);
                        if (llRestoreBackup != null) {
                            missingId = R.id.tv_email;
                            TextView tvEmail = (TextView) ViewBindings.findChildViewById(view, R.id.tv_email);
                            if (tvEmail != null) {
                                missingId = R.id.tv_logout;
                                TextView tvLogout = (TextView) ViewBindings.findChildViewById(view, R.id.tv_logout);
                                if (tvLogout != null) {
                                    missingId = R.id.view_line;
                                    if (ViewBindings.findChildViewById(view, R.id.view_line) != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        // Built only after every lookup succeeds; the root is cast
                                        // to LinearLayout, so the layout's root element must be
                                        // one.
                                        binding = new ActivityCloudBackupBinding(root, llBack, llBrowseBackup,
                                                llCreateBackup, llRestoreBackup, tvEmail, tvLogout);
                                        setContentView(root);

                                        // Each listener gets this activity plus an int argument;
                                        // the actions are chosen inside those handler classes.
                                        binding.tvLogout.setOnClickListener(new ToolbarClickListener(this, 3));
                                        binding.llCreateBackup.setOnClickListener(new ActionClickListener(this, 4));
                                        binding.llRestoreBackup.setOnClickListener(new app.backup.ui.ActionClickListener(this, 2));
                                        binding.llBrowseBackup.setOnClickListener(new ClickHandler(this, 1));
                                        binding.llBack.setOnClickListener(new ActivityClickHandler(this, 2));

                                        // not signed in yet: launch the sign-in flow
                                        if (!isSignedIn()) {
                                            // A new client is built on every onCreate that finds
                                            // no signed-in user, so a recreated screen launches
                                            // sign-in again.
                                            GoogleSignInClient client = buildSignInClient();
                                            ActivityResultLauncher launcher = signInLauncher;
                                            Context context = client.context;
                                            int mode = client.getImplementationMode();
                                            // modeIndex is mode minus one: mode 3 gives 2 and the
                                            // APPAUTH_SIGN_IN action, mode 4 gives 3 and an intent
                                            // with no action set here, and any other nonzero mode,
                                            // such as 1 or 2, gets the NO_IMPL action.
                                            int modeIndex = mode - 1;
                                            // throw null raises a NullPointerException, so mode 0
                                            // aborts onCreate before any intent is built.
                                            if (mode == 0) {
                                                throw null;
                                            }
                                            Intent intent;
                                            // pick the sign-in intent matching the client's implementation mode
                                            if (modeIndex != 2) {
                                                if (modeIndex != 3) {
                                                    SignInOptions options = client.options;
                                                    SignInIntents.logger.debug("getNoImplementationSignInIntent()");
                                                    // All three branches build the intent from the same
                                                    // context and options; they differ only in the
                                                    // action set on it.
                                                    intent = SignInIntents.createSignInIntent(context, options);
                                                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                                                } else {
                                                    intent = SignInIntents.createSignInIntent(context, client.options);
                                                }
                                            } else {
                                                SignInOptions options = client.options;
                                                SignInIntents.logger.debug("getFallbackSignInIntent()");
                                                intent = SignInIntents.createSignInIntent(context, options);
                                                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                                            }
                                            // The result comes back to the MultiCallback
                                            // registered in the constructor.
                                            launcher.launch(intent);
                                        } else {
                                            // Shown when already signed in, using the account
                                            // GoogleSignIn last stored on this device.
                                            binding.tvEmail.setText(GoogleSignIn.getLastSignedInAccount(this).getEmail());

                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Builds sign-in options from SignInOptions.DEFAULT_SIGN_IN with the drive.file and drive.appdata
     * scopes added.
     */
    public final GoogleSignInClient buildSignInClient() {
        SignInOptions defaults = SignInOptions.DEFAULT_SIGN_IN;
        new HashSet<>();
        new HashMap<>();
        // Fails fast with the message "null reference" if the default options are missing, before
        // any field is read.
        Objects.requireNonNull(defaults, "null reference");
        // scopes is a fresh copy, so the additions and removal below leave the scopes of defaults unchanged.
        HashSet scopes = new HashSet<>(defaults.getScopes());
        // Every setting except the scope set is carried over unchanged from the defaults into the
        // new options.
        boolean offlineAccess = defaults.isServerAuthCodeRequested();
        boolean forceConsent = defaults.isForceCodeForRefreshToken();
        boolean idTokenRequested = defaults.isIdTokenRequested();
        String clientId = defaults.getServerClientId();
        Account account = defaults.getAccount();
        String hostedDomain = defaults.getHostedDomain();
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = SignInOptions.extensionsByType(defaults.getExtensions());
        String logSessionId = defaults.getLogSessionId();
        // scopes is a HashSet, so a scope already present in the defaults, including the email
        // scope, is not added twice.
        scopes.add(SignInOptions.SCOPE_EMAIL);
        Scope scope = new Scope("https://www.googleapis.com/auth/drive.file");
        Scope[] scopeArr = {new Scope("https://www.googleapis.com/auth/drive.appdata")};
        scopes.add(scope);
        scopes.addAll(Arrays.asList(scopeArr));
        // When both SCOPE_GAMES and SCOPE_GAMES_LITE are in the set, SCOPE_GAMES_LITE is dropped.
        if (scopes.contains(SignInOptions.SCOPE_GAMES)) {
            Scope gamesLiteScope = SignInOptions.SCOPE_GAMES_LITE;
            if (scopes.contains(gamesLiteScope)) {
                scopes.remove(gamesLiteScope);
            }
        }
        // At least one Drive scope is in the set by here, so it is never empty. SCOPE_OPEN_ID is
        // therefore added whenever idTokenRequested is true.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(SignInOptions.SCOPE_OPEN_ID);
        }
        // The set is copied into an ArrayList whose order follows HashSet iteration, so the scope
        // order is not fixed.
        SignInOptions options = new SignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested,
                offlineAccess, forceConsent, clientId, hostedDomain, extensions, logSessionId);
        // onCreate reads context and options from this returned client when it chooses the sign-in
        // intent.
        return new GoogleSignInClient(this, options);
    }

}
