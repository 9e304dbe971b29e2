package app.handlers;

import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import android.view.View;
import com.google.api.services.drive.model.File;

import app.backup.ui.CallbackHandler;
import app.backup.ui.PdfListActivity;

import java.util.Objects;

public final class BrowseBackupRemoveRunnable implements Runnable {
    public final BrowseBackupActivity activity;
    public final PdfListActivity.Callback loadingDialog;
    public final String listKey;
    public final int position;
    public final File file;

    public BrowseBackupRemoveRunnable(BrowseBackupActivity activity, PdfListActivity.Callback loadingDialog, String listKey, int position, File file) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.listKey = listKey;
        this.position = position;
        this.file = file;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        ((CallbackHandler) loadingDialog).dismissDialog();
        // position indexes the list on screen: filteredList for "searchList", backupList otherwise.
        // The full list is matched by Drive file id because the same file sits at a different index
        // there. Only the first match is removed.
        if (listKey.equals("searchList")) {
            activity.filteredList.remove(position);
            // Also drop the same file from the full list
            for (int i = 0; i < activity.backupList.size(); i++) {
                if (((File) activity.backupList.get(i)).getId().equals(file.getId())) {
                    activity.backupList.remove(i);
                    break;
                }
            }
        } else {
            activity.backupList.remove(position);
        }
        // Rows from position onward are notified so their bound positions line up again. Removing
        // row 2 of 6 leaves 5 items and notifies from 2 with a count of 5.
        activity.adapter.notifyItemRemoved(position);
        activity.adapter.notifyItemRangeChanged(position, activity.adapter.getItemCount());
        // The header and the list show together. The empty layout shows only when no rows remain.
        if (activity.adapter.getItemCount() > 0) {
            activity.binding.recyclerView.setVisibility(View.VISIBLE);
            activity.binding.emptyLayout.setVisibility(View.GONE);
            activity.binding.listHeader.setVisibility(View.VISIBLE);
            return;
        }
        activity.binding.recyclerView.setVisibility(View.GONE);
        activity.binding.emptyLayout.setVisibility(View.VISIBLE);
        activity.binding.listHeader.setVisibility(View.GONE);
    }
}
