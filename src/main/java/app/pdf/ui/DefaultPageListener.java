/*
 * Whenever the open-page choice changes, stores the checked button's view id as defaultOpenPage;
 * SettingsFragment reads that key back and passes it to check().
 */
package app.pdf.ui;

import android.widget.RadioGroup;

public final class DefaultPageListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment settingsFragment;

    public DefaultPageListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        this.settingsFragment.prefs.putInt("defaultOpenPage", checkedId);
    }
}
