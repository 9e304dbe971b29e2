/*
 * Filters the all-PDF list as the search text changes: afterTextChanged rebuilds the activity's
 * filteredList from pdfList, points the adapter at it under the "searchList" label, and shows
 * either the list or the no-file layout. The other two TextWatcher callbacks do nothing.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.soltavo.pdfreadereditor.ui.AllPdfListActivity;

import app.dialog.AllPdfListAdapter;

public final class AllPdfSearchWatcher implements TextWatcher {
    public final AllPdfListActivity activity;

    public AllPdfSearchWatcher(AllPdfListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.filteredList.clear();
        // Leading and trailing spaces are trimmed, and runs of whitespace split the words. An
        // empty query yields one empty word, which every name contains, so clearing the box lists
        // every file.
        String[] words = editable.toString().trim().split("\\s+");
        int i = 0;
        int j;
        // A file matches only when its name contains every word of the query
        while (i < this.activity.pdfList.size()) {
            j = 0;
            // The inner loop stops at the first word the name lacks. For the query "bank form",
            // "Bank_Form.pdf" passes j 0 and 1 and is added at j 1, while "bank.pdf" stops at j 1
            // and is skipped. A file is added at most once, when its last word matches.
            while (j < words.length && this.activity.pdfList.get(i).name.toLowerCase().contains(words[j].toLowerCase())) {
                if (words.length - 1 == j) {
                    this.activity.filteredList.add(this.activity.pdfList.get(i));
                }
                j++;
            }
            i++;
        }
        Log.d(this.activity.tag, "afterTextChanged: ---->" + this.activity.filteredList.toString());
        AllPdfListAdapter adapter = this.activity.adapter;
        adapter.label = "searchList";
        // The adapter holds the same list object as filteredList, so the clear at the start of the
        // next call also empties the adapter's data until it is refilled.
        adapter.pdfList = this.activity.filteredList;
        adapter.notifyDataSetChanged();
        if (this.activity.adapter.getItemCount() > 0) {
            this.activity.binding.rvAllPdfList.setVisibility(View.VISIBLE);
            this.activity.binding.llNoFile.setVisibility(View.GONE);
            return;
        }
        this.activity.binding.rvAllPdfList.setVisibility(View.GONE);
        this.activity.binding.llNoFile.setVisibility(View.VISIBLE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
