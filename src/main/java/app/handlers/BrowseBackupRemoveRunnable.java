package app.handlers;

import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import android.view.View;
import com.google.api.services.drive.model.File;

import app.dialog.BackupListAdapter;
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
        BrowseBackupActivity activity2 = this.activity;
        PdfListActivity.Callback cb = this.loadingDialog;
        String key = this.listKey;
        int pos = this.position;
        File file2 = this.file;
        Objects.requireNonNull(activity2);
        ((CallbackHandler) cb).dismissDialog();
        // pos indexes the list on screen: filteredList for "searchList", backupList otherwise. The
        // full list is matched by Drive file id because the same file sits at a different index
        // there. Only the first match is removed.
        if (key.equals("searchList")) {
            activity2.filteredList.remove(pos);
            // Also drop the same file from the full list
            for (int i = 0; i < activity2.backupList.size(); i++) {
                if (((File) activity2.backupList.get(i)).getId().equals(file2.getId())) {
                    activity2.backupList.remove(i);
                    break;
                }
            }
        } else {
            activity2.backupList.remove(pos);
        }
        // Rows from pos onward are notified so their bound positions line up again. Removing row 2
        // of 6 leaves 5 items and notifies from 2 with a count of 5.
        activity2.adapter.notifyItemRemoved(pos);
        BackupListAdapter backupListAdapter = activity2.adapter;
        backupListAdapter.notifyItemRangeChanged(pos, backupListAdapter.getItemCount());
        // The header and the list show together. The empty layout shows only when no rows remain.
        if (activity2.adapter.getItemCount() > 0) {
            activity2.binding.recyclerView.setVisibility(View.VISIBLE);
            activity2.binding.emptyLayout.setVisibility(View.GONE);
            activity2.binding.listHeader.setVisibility(View.VISIBLE);
            return;
        }
        activity2.binding.recyclerView.setVisibility(View.GONE);
        activity2.binding.emptyLayout.setVisibility(View.VISIBLE);
        activity2.binding.listHeader.setVisibility(View.GONE);
    }
}
