/*
 * Runs when the activity launched from the settings tab returns, and calls
 * SettingsFragment.syncStorageSwitch on the fragment, whatever that activity returned.
 */
package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.pdf.ui.SettingsFragment;

/**
 * Result of the all-files access settings opened from the settings tab (kind 4): the switch follows
 * the access now held.
 */
public final class FragmentResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SettingsFragment fragment;
    public final int kind;

    public FragmentResultCallback(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result code and data are never read; the fragment's own sync alone decides the
        // switch.
        SettingsFragment.syncStorageSwitch(fragment);
    }
}
