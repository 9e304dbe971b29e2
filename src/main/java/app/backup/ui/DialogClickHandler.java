/*
 * Click listener for buttons inside dialogs. It holds the target screen or launcher, the dialog
 * that owns the button, and an int kind that picks the action. Kind 0 asks for the storage-write
 * permission, and kind 1 deletes the backups currently listed in the browse screen. Other kinds
 * back up or route the selected PDF from the manage screen. Each branch dismisses the dialog it
 * was given.
 */
package app.backup.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.api.services.drive.model.File;

import app.handlers.FileRemovalRunnable;

import app.handlers.ThreadTaskRunnable;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DialogClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Dialog dialog;

    public DialogClickHandler(Object target, Dialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ActivityResultLauncher launcher = (ActivityResultLauncher) target;
                // The permission request is launched before the dialog closes; the result arrives
                // through the launcher's own callback.
                launcher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                dialog.dismiss();
                break;
            }
            case 1: {
                BrowseBackupActivity activity = (BrowseBackupActivity) target;
                // The confirmation dialog closes first; a loading dialog is then shown and its
                // callback is used to close it at the end.
                dialog.dismiss();
                PdfListActivity.Callback callback = activity.showLoadingDialog();
                // The adapter label chooses the list: "mainList" removes every file in backupList,
                // and any other label removes only those in filteredList. Each file gets its own
                // single-thread executor that is shut down right after the job is submitted. The
                // removals therefore run in parallel, and the list is cleared without waiting for
                // them.
                if (activity.adapter.label.equals("mainList")) {
                    for (File file : (ArrayList<File>) activity.backupList) {
                        ExecutorService remover = Executors.newSingleThreadExecutor();
                        remover.execute(new FileRemovalRunnable(activity, file, 1));
                        remover.shutdown();
                    }
                    activity.backupList.clear();
                } else {
                    for (File file : (ArrayList<File>) activity.filteredList) {
                        ExecutorService remover = Executors.newSingleThreadExecutor();
                        remover.execute(new ThreadTaskRunnable(activity, file, 0));
                        remover.shutdown();
                    }
                    activity.filteredList.clear();
                }
                // The empty-state layout is chosen from the adapter's item count after the
                // refresh. A count of 0 hides the list and header and shows emptyLayout.
                activity.adapter.notifyDataSetChanged();
                if (activity.adapter.getItemCount() > 0) {
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    activity.binding.emptyLayout.setVisibility(View.GONE);
                    activity.binding.listHeader.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.recyclerView.setVisibility(View.GONE);
                    activity.binding.emptyLayout.setVisibility(View.VISIBLE);
                    activity.binding.listHeader.setVisibility(View.GONE);
                }
                ((CallbackHandler)callback).dismissDialog();
                break;
            }
            default: {
                ManagePdfActivity managePdfActivity = (ManagePdfActivity) target;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                // The connection is checked first. If signed in, the PDF at currentPosition is uploaded;
                // otherwise the cloud backup screen starts with the "isFrom" extra. The sheet is
                // dismissed in every branch.
                if (managePdfActivity.isNetworkConnected()) {
                    if (managePdfActivity.isSignedIn()) {
                        // currentPosition must be a valid index into pdfList, or get throws.
                        managePdfActivity.showSaveDialog(
                                managePdfActivity.pdfList.get(managePdfActivity.currentPosition));
                    } else {
                        Intent intent = new Intent(managePdfActivity, CloudBackupActivity.class);
                        intent.putExtra("isFrom", "allPdfList");
                        managePdfActivity.startActivity(intent);
                    }
                } else {
                    managePdfActivity.showToast(managePdfActivity.getString(R.string.no_internet));
                }
                bottomSheetDialog.dismiss();
                break;
            }
        }
    }
}
