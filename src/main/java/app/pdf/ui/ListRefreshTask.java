/*
 * Applies a finished favorites load on the main thread, where mainHandler posts it. It always
 * replaces allPdfs with the loaded list, so later searches filter the new data. Only when
 * showResult is true does it sort that list with NameComparator, give it to the adapter as
 * "mainList" and switch between the list and the empty state by item count.
 */
package app.pdf.ui;

import app.dialog.NameComparator;
import app.dialog.PdfListAdapter;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Runs on the main thread to put the loaded favorites in allPdfs and, when showResult is true, show
 * them.
 */
public final class ListRefreshTask implements Runnable {

    public final BookmarkFragment bookmarkFragment;
    public final boolean showResult;
    public final ArrayList<PdfFileModel> loaded;

    public ListRefreshTask(BookmarkFragment fragment, boolean show, ArrayList<PdfFileModel> loaded) {
        this.bookmarkFragment = fragment;
        this.showResult = show;
        this.loaded = loaded;
    }

    @Override
    public void run() {
        BookmarkFragment fragment = this.bookmarkFragment;
        boolean show = this.showResult;
        // With showResult false the screen keeps what it was showing, while searches already use
        // the new list.
        fragment.allPdfs = this.loaded;
        if (show) {
            PdfListAdapter adapter = fragment.listAdapter;
            ArrayList<PdfFileModel> allItems = fragment.allPdfs;
            Objects.requireNonNull(adapter);
            Collections.sort(allItems, new NameComparator());
            adapter.label = "mainList";
            adapter.items = allItems;
            adapter.notifyDataSetChanged();

            if (fragment.listAdapter.getItemCount() > 0) {
                fragment.binding.rlPdfList.setVisibility(android.view.View.VISIBLE);
                fragment.binding.llNoFile.setVisibility(android.view.View.GONE);
            } else {
                fragment.binding.rlPdfList.setVisibility(android.view.View.GONE);
                fragment.binding.llNoFile.setVisibility(android.view.View.VISIBLE);
            }
        }
    }
}
