/*
 * Filters the Drive backup list as the user types, gives the adapter either the filtered or the
 * full list, then switches between the list and the empty layout based on the adapter's item
 * count. It writes straight into BrowseBackupActivity's shared filteredList and reads its
 * backupList, adapter and binding, so those fields must exist before text changes arrive.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.google.api.services.drive.model.File;

public final class BackupSearchWatcher implements TextWatcher {
    public final BrowseBackupActivity activity;

    @Override
    public final void afterTextChanged(Editable editable) {
        // Clearing first means results from the previous query never linger, including when the
        // field is emptied and the full list is shown.
        this.activity.filteredList.clear();
        if (!editable.toString().isEmpty()) {
            // Trimming drops leading and trailing spaces so no empty first word appears, and
            // matching is case-insensitive: "Tax Q3" matches "old_tax_q3.pdf". Text made only of
            // spaces is not empty, trims to "" and splits to one empty word, which every name
            // contains, so all files match.
            String[] words = editable.toString().trim().split("\\s+");
            for (int i = 0; i < this.activity.backupList.size(); i++) {
                // A file matches only when its name contains every search word
                int j = 0;
                while (j < words.length && ((File) this.activity.backupList.get(i)).getName().toLowerCase().contains(words[j].toLowerCase())) {
                    // A file is added only when the last word has matched, so it enters
                    // filteredList at most once per edit.
                    if (words.length - 1 == j) {
                        this.activity.filteredList.add((File) this.activity.backupList.get(i));
                    }
                    j++;
                }
            }
            this.activity.adapter.setFiles(this.activity.filteredList, "searchList");
        } else {
            this.activity.adapter.setFiles(this.activity.backupList, "mainList");
        }
        // The options row is hidden whenever nothing is listed.
        if (this.activity.adapter.getItemCount() > 0) {
            this.activity.binding.recyclerView.setVisibility(View.VISIBLE);
            this.activity.binding.emptyLayout.setVisibility(View.GONE);
            this.activity.binding.listHeader.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.binding.recyclerView.setVisibility(View.GONE);
        this.activity.binding.emptyLayout.setVisibility(View.VISIBLE);
        this.activity.binding.listHeader.setVisibility(View.GONE);
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public BackupSearchWatcher(BrowseBackupActivity browseBackupActivity) {
        this.activity = browseBackupActivity;
    }
}
