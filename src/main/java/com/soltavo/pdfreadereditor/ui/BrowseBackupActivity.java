/*
 * Lists backups in a RecyclerView with a touch scrollbar, search and a delete-all text view,
 * loading the list off the main thread. onCreate validates every required view, builds the
 * binding, and attaches the adapter and scrollbar. It then shows a loading dialog and queues a
 * TaskRunner2, carrying this activity and that dialog's callback, on a single-thread executor.
 * refreshBackupList queues the same kind of task again, and onDestroy shuts the executor down.
 */
package com.soltavo.pdfreadereditor.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltavo.pdfreadereditor.R;
import com.turingtechnologies.materialscrollbar.TouchScrollBar;

import app.dialog.ActionClickListener;
import app.dialog.BackupListAdapter;
import backup.BackupUploader;
import app.backup.ui.CallbackHandler;
import app.backup.ui.PdfListActivity;
import app.backup.ui.TaskRunner2;
import app.backup.ui.ToolbarClickListener;
import databinding.ActivityBrowseBackupBinding;
import app.handlers.ActivityClickHandler;
import app.handlers.BackupSearchWatcher;
import indicator.ScrollIndicator;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BrowseBackupActivity extends PdfListActivity {
    public static final int DEFAULT_STATE;
    public ActivityBrowseBackupBinding binding;
    public BackupListAdapter adapter;
    /**
     * Raw ArrayLists with no element type, so anything read from them must be cast by the caller.
     */
    public ArrayList backupList  = new ArrayList<>();
    public ArrayList filteredList = new ArrayList<>();
    public BackupUploader backupHelper;
    /**
     * One worker thread runs loads strictly in submission order, so a refresh queued during a
     * running load waits for it to finish rather than overlapping it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main thread's looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_browse_backup, null, false);
        // missingId tracks the view being looked up, so the exception below names the first one
        // that is absent.
        int missingId = R.id.act_search;
        AutoCompleteTextView actSearch = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.act_search);
        if (actSearch != null) {
            // iv_empty_box, tv_title and view_line are only checked for presence; they are not
            // stored in the binding.
            missingId = R.id.iv_empty_box;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_empty_box) != null) {
                missingId = R.id.ll_back;
                LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_back);
                if (llBack != null) {
                    missingId = R.id.ll_cancel_search;
                    LinearLayout llCancelSearch = (LinearLayout) ViewBindings.findChildViewById(view,
                            R.id.ll_cancel_search);
                    if (llCancelSearch != null) {
                        missingId = R.id.ll_no_file;
                        LinearLayout llNoFile = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_no_file);
                        if (llNoFile != null) {
                            missingId = R.id.ll_search;
                            LinearLayout llSearch = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_search);
                            if (llSearch != null) {
                                missingId = R.id.rl_pdf_list;
                                RelativeLayout rlPdfList = (RelativeLayout) ViewBindings.findChildViewById(view,
                                        R.id.rl_pdf_list);
                                if (rlPdfList != null) {
                                    missingId = R.id.rl_search;
                                    RelativeLayout rlSearch = (RelativeLayout) ViewBindings.findChildViewById(view,
                                            R.id.rl_search);
                                    if (rlSearch != null) {
                                        missingId = R.id.rl_title;
                                        RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                R.id.rl_title);
                                        if (rlTitle != null) {
                                            missingId = R.id.rv_all_pdf_list;
                                            RecyclerView rvAllPdfList = (RecyclerView) ViewBindings.findChildViewById(view,
                                                    R.id.rv_all_pdf_list);
                                            if (rvAllPdfList != null) {
                                                missingId = R.id.touchScrollBar;
                                                TouchScrollBar touchScrollBar = (TouchScrollBar) ViewBindings
                                                        .findChildViewById(view, R.id.touchScrollBar);
                                                if (touchScrollBar != null) {
                                                    missingId = R.id.tvDeleteAll;
                                                    TextView tvDeleteAll = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tvDeleteAll);
                                                    if (tvDeleteAll != null) {
                                                        missingId = R.id.tv_title;
                                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tv_title) != null) {
                                                            missingId = R.id.view_line;
                                                            if (ViewBindings.findChildViewById(view, R.id.view_line) != null) {
                                                                LinearLayout root = (LinearLayout) view;
                                                                // Built only after all fourteen lookups pass; the
                                                                // root is cast to LinearLayout, which the layout's
                                                                // root element must be.
                                                                binding = new ActivityBrowseBackupBinding(root, actSearch,
                                                                        llBack, llCancelSearch, llNoFile, llSearch,
                                                                        rlPdfList, rlSearch, rlTitle, rvAllPdfList,
                                                                        touchScrollBar, tvDeleteAll);
                                                                setContentView(root);

                                                                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                                                binding.recyclerView.setLayoutManager(layoutManager);
                                                                // The adapter receives a CallbackHandler built with
                                                                // this activity and 2, so item callbacks go through
                                                                // that handler.
                                                                adapter = new BackupListAdapter(this, new CallbackHandler(this, 2));
                                                                binding.recyclerView.setAdapter(adapter);

                                                                binding.touchScrollBar.setIndicator(new ScrollIndicator(this));

                                                                // The loading dialog is shown before the task is
                                                                // queued, and the callback it returns travels with
                                                                // the task.
                                                                PdfListActivity.Callback callback = showLoadingDialog();
                                                                // The load runs on the executor's thread, so
                                                                // onCreate returns before the list has been loaded
                                                                // and the data arrives later through TaskRunner2.
                                                                executor.execute(new TaskRunner2(this, callback, 1));

                                                                binding.listHeader.setOnClickListener(new ActivityClickHandler(this, 1));
                                                                binding.llBack.setOnClickListener(new ToolbarClickListener(this, 2));
                                                                binding.llSearch.setOnClickListener(new ActionClickListener(this, 3));
                                                                // This ActionClickListener is written fully
                                                                // qualified because a class with the same simple
                                                                // name from app.dialog is already imported.
                                                                binding.llCancelSearch.setOnClickListener(new app.backup.ui.ActionClickListener(this, 1));

                                                                binding.searchInput.addTextChangedListener(new BackupSearchWatcher(this));
                                                                // Returning here skips the exception below, which
                                                                // only runs after a failed lookup.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing ID, so the message
        // points at the exact layout entry.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // Loads the backup list from Drive again, behind the loading dialog.
    public final void refreshBackupList() {
        // Each call shows a fresh loading dialog and queues one more task; after onDestroy has
        // shut the executor down, execute throws RejectedExecutionException.
        executor.execute(new TaskRunner2(this, showLoadingDialog(), 1));
    }

    // Lets a queued list load finish, then ends the worker thread with the screen.
    @Override
    public final void onDestroy() {
        // shutdown returns without waiting for a running load, and super.onDestroy runs right
        // after.
        executor.shutdown();
        super.onDestroy();
    }
}
