/*
 * Dispatches on kind, which is fixed at construction, so one class serves both of Manage PDF's
 * result launchers.
 */
package app.handlers;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;

/**
 * Results that come back to Manage PDF. Kind 0: the viewer's; when a password was saved there the
 * page is built again and opens with it. Kind 1: the all-files access settings; access is checked
 * again.
 */
public final class StorageResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ManagePdfActivity activity;
    public final int kind;

    public StorageResultCallback(ManagePdfActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind == 0) {
            // Any other result code leaves the pager as it is.
            if (result.getResultCode() == Activity.RESULT_OK) {
                // Setting the same adapter again makes the pager build its pages anew. The saved
                // position is then restored, so the user stays on the file they had open.
                activity.binding.pdfPager.setAdapter(activity.pdfAdapter);
                activity.binding.pdfPager.setCurrentItem(activity.currentPosition);
            }
        } else {
            // Runs for every result code, because access is read afresh rather than taken from the
            // returned result.
            ManagePdfActivity.checkStorageAccess(activity);
        }
    }
}
