// Stand-in for the Google sign-in screen (not served here): an email is typed and OK returns that account.
package auth;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Views built in code: {@link #emailField} (id {@code android.R.id.edit}) and {@link #okButton}
 * (id {@code android.R.id.button1}). OK with an email returns RESULT_OK with the extras
 * "googleSignInAccount" and "googleSignInStatus" (Status.RESULT_SUCCESS) and records the account as the
 * last signed-in one; OK without an email shows an error on the field. Back returns RESULT_CANCELED.
 */
public final class SignInActivity extends Activity {
    public static final String EXTRA_SCOPES = "scopes";
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    public static final String EXTRA_STATUS = "googleSignInStatus";

    public EditText emailField;
    public Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Sign in with your Google account");
        root.addView(title);
        String[] scopes = getIntent().getStringArrayExtra(EXTRA_SCOPES);
        if (scopes != null && scopes.length > 0) {
            TextView access = new TextView(this);
            access.setText("Access requested: " + String.join(", ", scopes));
            root.addView(access);
        }

        emailField = new EditText(this);
        emailField.setId(android.R.id.edit);
        emailField.setHint("Email");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailField.setSingleLine(true);
        root.addView(emailField);

        okButton = new Button(this);
        okButton.setId(android.R.id.button1);
        okButton.setText("OK");
        okButton.setOnClickListener(v -> signIn());
        root.addView(okButton);

        setContentView(root);
    }

    private void signIn() {
        String email = emailField.getText().toString().trim();
        int at = email.indexOf('@');
        if (at <= 0 || at == email.length() - 1) {
            emailField.setError("Enter an email address");
            return;
        }
        // Any text with an '@' that is neither first nor last is taken as a signed-in account with
        // no password or server check, unlike Google sign-in, which authenticates the account
        // before returning it.
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(email, "com.google"));
        GoogleSignIn.remember(this, account);
        Intent data = new Intent();
        data.putExtra(EXTRA_ACCOUNT, account);
        data.putExtra(EXTRA_STATUS, Status.RESULT_SUCCESS);
        setResult(RESULT_OK, data);
        finish();
    }
}
