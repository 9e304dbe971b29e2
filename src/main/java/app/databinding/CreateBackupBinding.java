/*
 * Holds the backup screen's progress bar, back control and texts, found by the caller, so backup
 * code can show progress and status through the final fields.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Views of activity_create_backup. */
public final class CreateBackupBinding {
    public final LinearLayout root;
    public final ProgressBar horiProgressBar;
    public final LinearLayout llBack;
    public final TextView tvBackupCancel;
    public final TextView tvBackupStart;
    public final TextView tvBackupStatus;

    /**
     * Views are stored as given, with no null checks; callers pass them by position, so the order
     * must match the parameters.
     */
    public CreateBackupBinding(LinearLayout root, ProgressBar horiProgressBar, LinearLayout llBack,
                               TextView tvBackupCancel, TextView tvBackupMsg, TextView tvBackupStart,
                               TextView tvBackupStatus, int kind) {
        this.root = root;
        this.horiProgressBar = horiProgressBar;
        this.llBack = llBack;
        this.tvBackupCancel = tvBackupCancel;
        this.tvBackupStart = tvBackupStart;
        this.tvBackupStatus = tvBackupStatus;
    }
}
