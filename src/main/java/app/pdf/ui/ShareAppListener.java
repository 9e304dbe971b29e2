/*
 * Offers the app's store listing as plain text through a chooser, with the app name as the subject
 * for apps that use one.
 */
package app.pdf.ui;

import android.content.Intent;
import android.view.View;

import com.soltavo.pdfreadereditor.R;

public final class ShareAppListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public ShareAppListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View view) {
        // Shares the same store page that RateAppListener falls back to.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, settingsFragment.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.soltavo.pdfreadereditor");
        // The chooser's title comes from the share_app string, and createChooser shows the picker
        // even when a default share app is set.
        settingsFragment.startActivity(Intent.createChooser(intent, settingsFragment.getString(R.string.share_app)));
    }
}
