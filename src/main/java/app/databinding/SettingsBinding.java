/*
 * Holds the views of the settings tab, found by the caller, in final fields. Through them the
 * fragment wires the rows, the open-page radio group and the storage switch, which
 * FragmentResultCallback brings back in line after the access screen returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/** Views of fragment_settings. */
public final class SettingsBinding {
    public final LinearLayout root;
    public final LinearLayout llCloudBackup;
    public final LinearLayout llPermission;
    public final LinearLayout privacy;
    public final LinearLayout rate;
    public final RadioGroup rgOpenPage;
    public final LinearLayout share;
    public final SwitchMaterial switchStoragePermission;
    public final TextView tvVersion;
    public final View vLinePermission;

    /**
     * Callers pass the views by position in the same order as the fields. Swapping two
     * LinearLayout rows still compiles but binds the wrong row.
     */
    public SettingsBinding(LinearLayout root, LinearLayout llCloudBackup, LinearLayout llPermission,
                           LinearLayout privacy, LinearLayout rate, RadioGroup rgOpenPage, LinearLayout share,
                           SwitchMaterial switchStoragePermission, TextView tvVersion, View vLinePermission) {
        this.root = root;
        this.llCloudBackup = llCloudBackup;
        this.llPermission = llPermission;
        this.privacy = privacy;
        this.rate = rate;
        this.rgOpenPage = rgOpenPage;
        this.share = share;
        this.switchStoragePermission = switchStoragePermission;
        this.tvVersion = tvVersion;
        this.vLinePermission = vLinePermission;
    }
}
