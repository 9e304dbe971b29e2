package app.pdf.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PrivacyPolicyListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public PrivacyPolicyListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the policy page with any app that handles a VIEW intent. Any exception from
        // startActivity propagates, since nothing here catches it.
        this.settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://pdfreader.example/privacy-policy.html")));
    }
}
