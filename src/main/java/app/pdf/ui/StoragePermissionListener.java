/*
 * Reacts only when the switch is turned on while the access is missing. Turning it off, or turning
 * it on with the access held, does nothing.
 */
package app.pdf.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.CompoundButton;

/**
 * Turning the switch on without all-files access opens that access's settings for this app; the
 * switch stays off until the result shows the access held.
 */
public final class StoragePermissionListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment settingsFragment;

    public StoragePermissionListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked && !Environment.isExternalStorageManager()) {
            // This call fires onCheckedChanged again with checked false, which falls through
            // without action.
            button.setChecked(false);
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            // The package: uri opens this app's own entry instead of the list of all apps.
            intent.setData(Uri.parse("package:" + settingsFragment.requireContext().getPackageName()));
            settingsFragment.resultLauncher.launch(intent);
        }
    }
}
