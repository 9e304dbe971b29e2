/*
 * Stores seven views handed to it and does no inflating or lookup itself.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Views of activity_restore_backup. */
public final class BackupScreenBinding {
    public final LinearLayout root;
    public final ProgressBar horiProgressBar;
    public final LinearLayout llBack;
    public final TextView tvBackupMsg;
    public final TextView tvRestoreCancel;
    public final TextView tvRestoreStart;
    public final TextView tvRestoreStatus;

    /**
     * The four TextViews arrive in a row after llBack, so callers must pass them in this order for
     * each to land in its matching field.
     */
    public BackupScreenBinding(LinearLayout root, ProgressBar horiProgressBar, LinearLayout llBack,
                               TextView tvBackupMsg, TextView tvRestoreCancel, TextView tvRestoreStart,
                               TextView tvRestoreStatus, int kind) {
        this.root = root;
        this.horiProgressBar = horiProgressBar;
        this.llBack = llBack;
        this.tvBackupMsg = tvBackupMsg;
        this.tvRestoreCancel = tvRestoreCancel;
        this.tvRestoreStart = tvRestoreStart;
        this.tvRestoreStatus = tvRestoreStatus;
    }
}
