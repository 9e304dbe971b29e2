/*
 * Holds the cloud backup screen's views as given, with no lookups of its own.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of activity_cloud_backup. */
public final class ActivityCloudBackupBinding {
    public final LinearLayout root;
    public final LinearLayout llBack;
    public final LinearLayout llBrowseBackup;
    public final LinearLayout llCreateBackup;
    public final LinearLayout llRestoreBackup;
    /**
     * ErrorForwardingListener kind 1 fills this with the signed-in account's email.
     */
    public final TextView tvEmail;
    public final TextView tvLogout;

    /**
     * Four LinearLayouts come in a row, so their argument order decides which field gets which
     * view.
     */
    public ActivityCloudBackupBinding(LinearLayout root, LinearLayout llBack, LinearLayout llBrowseBackup,
                                      LinearLayout llCreateBackup, LinearLayout llRestoreBackup, TextView tvEmail,
                                      TextView tvLogout) {
        this.root = root;
        this.llBack = llBack;
        this.llBrowseBackup = llBrowseBackup;
        this.llCreateBackup = llCreateBackup;
        this.llRestoreBackup = llRestoreBackup;
        this.tvEmail = tvEmail;
        this.tvLogout = tvLogout;
    }
}
