/*
 * Opens the app's store page through the market scheme. If no installed app handles that scheme,
 * it falls back to the Play Store web page.
 */
package app.pdf.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateAppListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public RateAppListener(SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Uri marketUri = Uri.parse("market://details?id=com.soltavo.pdfreadereditor");
        Intent intent = new Intent("android.intent.action.VIEW", marketUri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it;
        // NEW_DOCUMENT together with MULTIPLE_TASK opens it in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            this.settingsFragment.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            this.settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.soltavo.pdfreadereditor")));
        }
    }
}
