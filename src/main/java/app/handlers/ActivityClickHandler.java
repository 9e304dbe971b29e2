/*
 * Routes clicks for several screens through one listener. The constructor's action number picks a
 * branch in onClick, and target must be the object that branch casts it to. Branches go back or
 * finish an activity, open a delete confirmation dialog, build the manage-PDF bottom sheet and
 * wire its buttons, start a backup restore on RestoreBackupActivity's executor, count taps on the
 * home screen, or dismiss a dialog. Any other number calls refresh on a RefreshController. All
 * changing state lives in the target objects; the handler itself keeps only its two final fields.
 */
package app.handlers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.AllPdfListActivity;
import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.soltavo.pdfreadereditor.ui.FavPdfViewActivity;
import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;
import com.soltavo.pdfreadereditor.ui.RestoreBackupActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.dialog.BottomSheetShowListener2;
import app.dialog.BrowseDismissDialogListener;
import app.dialog.EmptyDismissListener;
import app.dialog.SheetDismissClickListener;
import controllers.RefreshController;
import app.databinding.ManagePdfSheetBinding;
import com.soltavo.pdfreadereditor.app.binding.RenameDialogBinding;
import app.pdf.ui.HomeFragment;
import app.pdf.ui.HomeResetTask;
import app.backup.ui.DialogClickHandler;
import androidx.viewbinding.ViewBindings;

public final class ActivityClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 7 each have their own case, and every other value falls
     * to the RefreshController branch.
     */
    public final int action;
    /**
     * Cast to a different type in each branch, so an action paired with the wrong kind of target
     * fails with ClassCastException on click.
     */
    public final Object target;

    public ActivityClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                AllPdfListActivity activity = (AllPdfListActivity) target;
                // hideSoftKeyboard is handed the focused view, so the call is skipped when no view
                // in the window has focus; the back navigation runs either way.
                if (activity.getWindow().getCurrentFocus() != null) {
                    activity.hideSoftKeyboard(activity.getWindow().getCurrentFocus());
                }
                activity.onBackPressed();
                break;
            }
            case 1: {
                BrowseBackupActivity activity = (BrowseBackupActivity) target;
                // A fresh Dialog and binding are built on each click, so nothing from an earlier
                // confirmation is reused.
                Dialog dialog = new Dialog(activity);
                RenameDialogBinding binding = RenameDialogBinding.inflateConfirmDialog(LayoutInflater.from(activity));
                // The feature has to be requested before setContentView, or the call throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(binding.getRoot());
                // Back presses and touches outside the dialog don't close it.
                dialog.setCancelable(false);
                // Replaces the window's default background with transparent so only the inflated
                // layout is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ((TextView) binding.titleView).setText(activity.getText(R.string.delete_file_all));
                ((TextView) binding.bodyView).setText(activity.getString(R.string.are_you_sure_you_want_to_delete_this_file_all));
                binding.cancelButton.setOnClickListener(new BrowseDismissDialogListener(dialog, 1));
                binding.confirmButton.setOnClickListener(new DialogClickHandler(activity, dialog, 1));
                dialog.show();
                break;
            }
            case 2: {
                ((CloudBackupActivity) target).finish();
                break;
            }
            case 3: {
                ((FavPdfViewActivity) target).onBackPressed();
                break;
            }
            case 4: {
                ManagePdfActivity activity = (ManagePdfActivity) target;
                BottomSheetDialog sheetDialog = new BottomSheetDialog(activity);
                // Inflated with a null parent, so the layout's root is not attached to anything
                // until setContentView below.
                View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_manage_pdf, null, false);
                // missingId always holds the id of the view being looked up, so the exception below
                // names the first one missing from the layout.
                int missingId = R.id.bottomdialog;
                LinearLayout bottomDialog = (LinearLayout) ViewBindings.findChildViewById(sheetView, R.id.bottomdialog);
                if (bottomDialog != null) {
                    missingId = R.id.tv_add_favorite;
                    TextView addFavoriteView = (TextView) ViewBindings.findChildViewById(sheetView, R.id.tv_add_favorite);
                    if (addFavoriteView != null) {
                        missingId = R.id.tv_cancel;
                        TextView cancelView = (TextView) ViewBindings.findChildViewById(sheetView, R.id.tv_cancel);
                        if (cancelView != null) {
                            missingId = R.id.tv_restart_manage_pdf;
                            TextView restartView = (TextView) ViewBindings.findChildViewById(sheetView, R.id.tv_restart_manage_pdf);
                            if (restartView != null) {
                                missingId = R.id.tv_share;
                                TextView shareView = (TextView) ViewBindings.findChildViewById(sheetView, R.id.tv_share);
                                if (shareView != null) {
                                    missingId = R.id.tv_upload_drive;
                                    TextView uploadView = (TextView) ViewBindings.findChildViewById(sheetView, R.id.tv_upload_drive);
                                    if (uploadView != null) {
                                        // Reached only when all six lookups found their views; the
                                        // root is then cast, so the layout's root element must be
                                        // a CoordinatorLayout.
                                        CoordinatorLayout root = (CoordinatorLayout) sheetView;
                                        ManagePdfSheetBinding binding = new ManagePdfSheetBinding(root, addFavoriteView, cancelView, restartView, shareView, uploadView);
                                        sheetDialog.setContentView(root);
                                        ((View) root.getParent()).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                                        // BottomSheetBehavior.from throws IllegalArgumentException
                                        // unless the container's layout params carry a
                                        // BottomSheetBehavior, which holds for the container
                                        // BottomSheetDialog provides.
                                        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) root.getParent());
                                        sheetDialog.setOnShowListener(new BottomSheetShowListener2(behavior, binding, 1));
                                        sheetDialog.setOnDismissListener(EmptyDismissListener.instance);
                                        // Reads the PDF at currentPosition, which
                                        // ManagePdfPageChangeListener updates on each page change;
                                        // a favorite value of exactly "yes" offers removal, and
                                        // any other string offers adding.
                                        addFavoriteView.setText(activity.getString(activity.pdfList.get(activity.currentPosition).favorite.equals("yes") ? R.string.remove_from_favorite : R.string.add_to_favorite));
                                        cancelView.setOnClickListener(new SheetDismissClickListener(sheetDialog, 2));
                                        addFavoriteView.setOnClickListener(new FavoriteToggleListener(activity, binding, sheetDialog));
                                        shareView.setOnClickListener(new ManagePdfActionListener(activity, sheetDialog, 0));
                                        restartView.setOnClickListener(new DialogClickListener(activity, 1));
                                        uploadView.setOnClickListener(new DialogClickHandler(activity, sheetDialog, 2));
                                        sheetDialog.show();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Thrown from onClick itself, so the sheet is never shown and the exception
                // propagates to whatever dispatched the click.
                throw new NullPointerException("Missing required view with ID: ".concat(sheetView.getResources().getResourceName(missingId)));
            }
            // Here target is the Dialog itself rather than an activity.
            case 5: {
                ((Dialog) target).dismiss();
                return;
            }
            case 6: {
                RestoreBackupActivity activity = (RestoreBackupActivity) target;
                // Without a network connection nothing is started and only a toast shows.
                if (activity.isNetworkConnected()) {
                    // Both flags are static on RestoreBackupActivity and are written before the
                    // task is queued, so the restore task sees them already set when it starts.
                    RestoreBackupActivity.restoreStopped = false;
                    RestoreBackupActivity.restoreRunning = true;
                    // The download path is read here on the click thread and handed to the task.
                    String appDownloadPath = activity.getAppDownloadPath();
                    // Shows the progress bar and swaps the start button for cancel before the
                    // restore begins.
                    activity.binding.horiProgressBar.setVisibility(View.VISIBLE);
                    activity.binding.tvRestoreStart.setVisibility(View.GONE);
                    activity.binding.tvRestoreCancel.setVisibility(View.VISIBLE);
                    RestoreBackupActivity.executor.execute(new RestoreRunnable(activity, appDownloadPath, 2));
                    return;
                }
                activity.showToast(activity.getString(R.string.no_internet));
                return;
            }
            case 7: {
                HomeFragment fragment = (HomeFragment) target;
                // Each tap while counting counts tapsLeft down. At 0 the toast shows and the
                // counter goes back to 5. With tapsLeft at 5, the first tap leaves 4, and four
                // more taps during counting reach 0.
                if (fragment.countingTaps) {
                    int remaining = fragment.tapsLeft - 1;
                    fragment.tapsLeft = remaining;
                    if (remaining == 0) {
                        fragment.countingTaps = false;
                        fragment.tapsLeft = 5;
                        // Reaching zero ends the round early; the HomeResetTask posted on the
                        // first tap of the round is not removed and still runs later.
                        Toast.makeText(fragment.requireContext(), "Currently unavailable in your location!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Only this first tap of a round posts HomeResetTask, so each round has one
                    // pending reset.
                    fragment.countingTaps = true;
                    fragment.tapsLeft--;
                    // new Handler() binds to the calling thread's looper, here the thread that
                    // dispatched the click, and HomeResetTask runs there 5000 ms later.
                    new Handler().postDelayed(new HomeResetTask(fragment), 5000L);
                }
                break;
            }
            // Every action number without its own case, such as 8 or -1, lands here and needs a
            // RefreshController target.
            default: {
                ((RefreshController) target).refresh();
                break;
            }
        }
    }
}
