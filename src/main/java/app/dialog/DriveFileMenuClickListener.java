/*
 * Opens the action bottom sheet for one Drive backup row. It hides the soft keyboard, inflates
 * bottom_dialog_drive_list, binds its four views by hand, and attaches cancel, delete and download
 * handlers before showing the sheet. The adapter's listener must be a CallbackHandler whose target
 * is the BrowseBackupActivity. The position and file were captured when the row was bound, and the
 * adapter's current label is passed on to the delete handler.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.backup.ui.CallbackHandler;
import app.databinding.DriveListSheetBinding;
import app.handlers.BottomSheetShowListener;
import app.handlers.BrowseBackupItemClickListener;
import androidx.viewbinding.ViewBindings;
import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.api.services.drive.model.File;

public final class DriveFileMenuClickListener implements View.OnClickListener {
    public final File file;
    public final BackupListAdapter adapter;
    public final int position;

    public DriveFileMenuClickListener(BackupListAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        // A listener of any other type throws ClassCastException here before anything is shown.
        CallbackHandler callbackHandler = (CallbackHandler) adapter.listener;

        final BrowseBackupActivity activity = (BrowseBackupActivity) callbackHandler.target;

        try {
            // If hiding the keyboard fails, the error is only logged, so the sheet still opens.
            if (activity.getCurrentFocus() != null) {
                activity.hideSoftKeyboard(activity.getCurrentFocus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final BottomSheetDialog sheet = new BottomSheetDialog(activity);
        // Inflated without a parent; setContentView later attaches the view to the sheet.
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_drive_list, null, false);
        // bind the sheet's views; a missing one ends in an exception naming its id
        int missingId = R.id.bottomdialog;
        // Before each lookup, missingId is set to the id being looked up, so it always holds the
        // first id that came back null.
        LinearLayout bottomDialog = (LinearLayout) ViewBindings.findChildViewById(sheetView, R.id.bottomdialog);
        if (bottomDialog != null) {
            missingId = R.id.tv_cancel;
            View cancelView = (TextView) ViewBindings.findChildViewById(sheetView, R.id.tv_cancel);
            if (cancelView != null) {
                missingId = R.id.tv_delete;
                View deleteView = (TextView) ViewBindings.findChildViewById(sheetView, R.id.tv_delete);
                if (deleteView != null) {
                    missingId = R.id.tv_download;
                    View downloadView = (TextView) ViewBindings.findChildViewById(sheetView, R.id.tv_download);
                    if (downloadView != null) {
                        // The layout root must be a CoordinatorLayout for this cast and the
                        // binding.
                        CoordinatorLayout root = (CoordinatorLayout) sheetView;
                        final DriveListSheetBinding binding =
                                new DriveListSheetBinding(root, bottomDialog, cancelView, deleteView, downloadView);
                        sheet.setContentView(root);
                        /*for set transparent background on bottomSheet*/
                        ((View) root.getParent()).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) root.getParent());
                        // The show listener gets the same behavior whose parent background was
                        // just cleared.
                        sheet.setOnShowListener(new BottomSheetShowListener(behavior, binding));
                        cancelView.setOnClickListener(new SheetDismissClickListener(sheet, 1));
                        deleteView.setOnClickListener(new BrowseBackupItemClickListener(activity, position, file, adapter.label, sheet));
                        // Kind 2 is the download path; the favourites menu passes kind 1 for
                        // sharing.
                        downloadView.setOnClickListener(new ShareOrDownloadClickListener(activity, file, sheet, 2));

                        sheet.show();
                        // Returning here skips the exception, which is reached only when a lookup
                        // failed.
                        return;
                    }
                }
            }
        }
        String resourceName = sheetView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
