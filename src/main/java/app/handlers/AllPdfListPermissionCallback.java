/*
 * Receives the boolean outcome of a permission request for the all-PDF list. When it is granted
 * the list is reloaded through refreshList(true); otherwise the permission dialog is shown again
 * with the activity's same launcher so the request can be repeated.
 */
package app.handlers;

import androidx.activity.result.ActivityResultCallback;

import com.soltavo.pdfreadereditor.ui.AllPdfListActivity;

import app.dialog.AllPdfListAdapter;

public final class AllPdfListPermissionCallback implements ActivityResultCallback, AllPdfListAdapter.PdfListListener {
    public final AllPdfListActivity activity;

    public AllPdfListPermissionCallback(AllPdfListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object value) {
        Boolean granted = (Boolean) value;
        if (granted) {
            activity.refreshList(true);
        } else {
            activity.showPermissionDialog(activity.permissionLauncher);
        }
    }
}
