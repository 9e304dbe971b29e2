/*
 * Shows the favorite PDFs in a list and filters it as the user types. onCreateView builds the
 * binding, attaches the adapter and queues a FavoriteLoadTask on the single-thread executor. That
 * task reads the favorites off the main thread and posts a ListRefreshTask through mainHandler,
 * which puts the new list in allPdfs and shows it. The search watcher is attached in onResume and
 * removed in onPause; on each edit it rebuilds searchResults from allPdfs and hands that list to
 * the same adapter. The background task builds its own list, so allPdfs, searchResults and the
 * adapter are all changed on the main thread.
 */
package app.pdf.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.ui.ClickHandler;
import app.backup.ui.PdfInfoFragment;
import app.databinding.BookmarkBinding;
import app.dialog.NameComparator;
import app.dialog.PdfListAdapter;
import app.handlers.SearchFragmentHolder;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import androidx.viewbinding.ViewBindings;

import com.soltavo.pdfreadereditor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BookmarkFragment extends PdfInfoFragment {

    public static final int defaultValue = 0;
    public BookmarkBinding binding;
    public PdfListAdapter listAdapter;
    /**
     * Replaced by ListRefreshTask on each load and only read by the watcher. A query typed before
     * the first load finishes filters this initial empty list, and finishing a load does not
     * re-run the filter.
     */
    public ArrayList<PdfFileModel> allPdfs = new ArrayList<>();
    /**
     * The same list object is cleared and refilled on every edit, and the adapter keeps a
     * reference to it while a search is shown.
     */
    public ArrayList<PdfFileModel> searchResults = new ArrayList<>();
    /**
     * A single worker thread, so queued loads run one at a time in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BookmarkFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.act_search;
        // id is advanced before each lookup. When a lookup returns null, the nested ifs fall
        // through to the throw at the end, which then names the first missing view.
        AutoCompleteTextView actSearch = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.act_search);
        if (actSearch != null) {
            id = R.id.iv_empty_box;
            ImageView ivEmptyBox = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_empty_box);
            if (ivEmptyBox != null) {
                id = R.id.ll_cancel_search;
                LinearLayout llCancelSearch = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_cancel_search);
                if (llCancelSearch != null) {
                    id = R.id.ll_no_file;
                    LinearLayout llNoFile = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_no_file);
                    if (llNoFile != null) {
                        id = R.id.rl_pdf_list;
                        RelativeLayout rlPdfList = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_pdf_list);
                        if (rlPdfList != null) {
                            id = R.id.rl_search;
                            LinearLayout rlSearch = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rl_search);
                            if (rlSearch != null) {
                                id = R.id.rv_all_pdf_list;
                                RecyclerView rvAllPdfList = (RecyclerView) ViewBindings.findChildViewById(view,
                                        R.id.rv_all_pdf_list);
                                if (rvAllPdfList != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                    if (tvTitle != null) {
                                        id = R.id.view_line;
                                        View viewLine = ViewBindings.findChildViewById(view, R.id.view_line);
                                        if (viewLine != null) {
                                            // The inflated root is cast to LinearLayout for the
                                            // binding, so the layout's root must be one or the
                                            // cast throws.
                                            this.binding = new BookmarkBinding((LinearLayout) view, actSearch,
                                                    ivEmptyBox, llCancelSearch, llNoFile, rlPdfList, rlSearch,
                                                    rvAllPdfList, tvTitle, viewLine);

                                            Window window = requireActivity().getWindow();
                                            // setStatusBarColor needs this flag to take effect.
                                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                            window.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.white));

                                            this.binding.llCancelSearch
                                                    .setOnClickListener(new ClickHandler(this, 5));

                                            LinearLayoutManager manager = new LinearLayoutManager(requireContext());
                                            this.binding.rvAllPdfList.setLayoutManager(manager);
                                            Context context = requireContext();
                                            this.listAdapter = new PdfListAdapter(context,
                                                    new SearchFragmentHolder(this));
                                            // The adapter is set before the load is queued, so the
                                            // posted ListRefreshTask finds listAdapter already
                                            // assigned.
                                            this.binding.rvAllPdfList.setAdapter(this.listAdapter);

                                            // Passing true makes the posted refresh also fill the
                                            // adapter and toggle the empty state, not only replace
                                            // allPdfs.
                                            this.executor.execute(new FavoriteLoadTask(this, true));

                                            return this.binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns the int
        // id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Removes the watcher that onResume() adds, so each add is matched by one removal.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.binding.searchField.removeTextChangedListener(this.searchWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.binding.searchField.addTextChangedListener(this.searchWatcher);
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cancel button shows only while the box has text.
            if (s.toString().length() > 0) {
                BookmarkFragment.this.binding.llCancelSearch.setVisibility(View.VISIBLE);
            } else {
                BookmarkFragment.this.binding.llCancelSearch.setVisibility(View.GONE);
            }
            BookmarkFragment.this.searchResults.clear();
            // an item matches when its name contains every word of the query
            String[] words = s.toString().trim().split("\\s+");
            // Example: the query "  annual  Report " trims and splits to ["annual", "Report"]. The
            // name "report_annual_2" contains both words once lower-cased, so it is added.
            // "annual_summary" stops the inner loop at j = 1 and is not added. An empty or
            // all-blank query becomes [""], which every name contains, so every item matches.
            for (int i = 0; i < BookmarkFragment.this.allPdfs.size(); i++) {
                // The inner loop continues only while each word so far is found. Reaching j =
                // words.length - 1 means all the words matched, so an item is added at most once.
                for (int j = 0; j < words.length && BookmarkFragment.this.allPdfs.get(i).name.toLowerCase().contains(words[j].toLowerCase()); j++) {
                    if (words.length - 1 == j) {
                        BookmarkFragment.this.searchResults.add(BookmarkFragment.this.allPdfs.get(i));
                    }
                }
            }
            Log.d("TAG", new StringBuilder("afterTextChanged: ---->")
                    .append(BookmarkFragment.this.searchResults.toString()).toString());
            PdfListAdapter pdfListAdapter = BookmarkFragment.this.listAdapter;
            Objects.requireNonNull(pdfListAdapter);
            // The results are sorted in place, and the adapter then shows this same list object.
            Collections.sort(BookmarkFragment.this.searchResults, new NameComparator());
            // Set to "searchList" here and to "mainList" by ListRefreshTask, marking which list
            // the adapter currently holds.
            pdfListAdapter.label = "searchList";
            pdfListAdapter.items = BookmarkFragment.this.searchResults;
            pdfListAdapter.notifyDataSetChanged();
            // The list container and the empty-state layout are kept exclusive, so zero matches
            // shows the empty state rather than a blank list.
            if (BookmarkFragment.this.listAdapter.getItemCount() > 0) {
                BookmarkFragment.this.binding.rlPdfList.setVisibility(View.VISIBLE);
                BookmarkFragment.this.binding.llNoFile.setVisibility(View.GONE);
                return;
            }
            BookmarkFragment.this.binding.rlPdfList.setVisibility(View.GONE);
            BookmarkFragment.this.binding.llNoFile.setVisibility(View.VISIBLE);
        }
    };
}
