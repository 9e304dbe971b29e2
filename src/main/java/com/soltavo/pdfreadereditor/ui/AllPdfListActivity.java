/*
 * Shows the PDF files returned by the inherited listPdfFiles in a RecyclerView with a touch
 * scrollbar, a back button and a search bar. onCreate first confirms that every view the layout
 * must contain is present. It then builds the binding and wires the adapter. Depending on the API
 * level and whether storage access is granted, it either loads the list at once or shows a
 * permission dialog through one of the two launchers registered in the constructor. checkStorage
 * repeats the API 30+ access check from outside the instance, and refreshList reloads the files
 * and switches between the list and the empty placeholder.
 */
package com.soltavo.pdfreadereditor.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltavo.pdfreadereditor.R;
import com.turingtechnologies.materialscrollbar.TouchScrollBar;

import app.dialog.ActionClickListener;
import app.dialog.AllPdfListAdapter;
import app.backup.ui.CallbackHandler;
import app.backup.ui.PdfListActivity;
import app.backup.ui.ToolbarClickListener;
import databinding.ActivityAllPdfListBinding;
import app.handlers.ActivityClickHandler;
import app.handlers.AllPdfListPermissionCallback;
import app.handlers.AllPdfSearchWatcher;
import indicator.ScrollIndicator;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Objects;

public class AllPdfListActivity extends PdfListActivity {
    public static final int DEFAULT_STATE;
    /**
     * Assigned only after every required view in the inflated layout is found; if a view is
     * missing it stays null because onCreate throws before reaching the assignment.
     */
    public ActivityAllPdfListBinding binding;
    /**
     * Created in onCreate before any refreshList call; refreshList writes its label and pdfList
     * fields, so calling refreshList before onCreate would dereference null.
     */
    public AllPdfListAdapter adapter;
    public String tag = "tag";
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches the STARTED state; its permission result goes to an
     * AllPdfListPermissionCallback bound to this activity.
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    /**
     * Launches the manage-storage screen on API 30 and above; the returned ActivityResult is
     * handed to a CallbackHandler built with this activity and 1.
     */
    public ActivityResultLauncher<Intent> manageStorageLauncher;
    /**
     * refreshList first clears this list object and then replaces the field with a new one, so any
     * other holder of the old object, such as the adapter after an earlier load, sees it emptied.
     */
    public ArrayList<PdfFileModel> pdfList  = new ArrayList<>();
    public ArrayList<PdfFileModel> filteredList  = new ArrayList<>();

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Both launchers are registered here, during construction, which satisfies the rule that
     * registration happens before the activity starts.
     */
    public AllPdfListActivity() {
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new AllPdfListPermissionCallback(this));
        manageStorageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackHandler(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false; the root is attached later by
        // setContentView.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_all_pdf_list, null, false);
        // missingId always holds the ID currently being looked up, so if any lookup below returns
        // null the nested ifs fall through with that ID and the exception names the first missing
        // view; for example, a layout without ll_back ends with missingId equal to R.id.ll_back.
        int missingId = R.id.act_search;
        AutoCompleteTextView actSearch = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.act_search);
        if (actSearch != null) {
            // adContainer, iv_empty_box, tv_title and view_line are only checked for presence and
            // are not passed to the binding.
            missingId = R.id.adContainer;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.adContainer) != null) {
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
                                                        missingId = R.id.tv_title;
                                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tv_title) != null) {
                                                            missingId = R.id.view_line;
                                                            if (ViewBindings.findChildViewById(view, R.id.view_line) != null) {
                                                                // Reached only when all fourteen lookups succeed;
                                                                // the root view is cast to LinearLayout, so the
                                                                // layout's root element must be one.
                                                                binding = new ActivityAllPdfListBinding((LinearLayout) view,
                                                                        actSearch, llBack, llCancelSearch, llNoFile,
                                                                        llSearch, rlPdfList, rlSearch, rlTitle,
                                                                        rvAllPdfList, touchScrollBar);
                                                                Window window = getWindow();
                                                                // Set window flags to enable drawing into status bar
                                                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                                                                // Set status bar color
                                                                window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
                                                                // The bound root becomes the content only after the
                                                                // status bar settings, and before any view is given
                                                                // data or listeners.
                                                                setContentView(binding.rootView);

                                                                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                                                binding.rvAllPdfList.setLayoutManager(layoutManager);
                                                                // The adapter is attached before the storage check
                                                                // below because refreshList, which may run
                                                                // immediately, writes into it.
                                                                adapter = new AllPdfListAdapter(this, new AllPdfListPermissionCallback(this));
                                                                binding.rvAllPdfList.setAdapter(adapter);
                                                                binding.touchScrollBar.setIndicator(new ScrollIndicator(this));

                                                                // From API 30 the list loads only with all-files
                                                                // access; without it the manage-storage dialog is
                                                                // shown and nothing loads here. Below API 30,
                                                                // any result other than PERMISSION_GRANTED triggers
                                                                // the write-permission request first.
                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                                    if (!Environment.isExternalStorageManager()) {
                                                                        showManageStorageDialog(manageStorageLauncher);
                                                                    } else {
                                                                        // Access is already granted, so the list is loaded
                                                                        // into the adapter straight away with isLoadMainList
                                                                        // true.
                                                                        refreshList(true);
                                                                    }
                                                                } else if (ContextCompat.checkSelfPermission(this,
                                                                        "android.permission.WRITE_EXTERNAL_STORAGE")
                                                                        != PackageManager.PERMISSION_GRANTED) {
                                                                    // below Android 11 the write permission is requested at runtime
                                                                    showPermissionDialog(permissionLauncher);
                                                                } else {
                                                                    // Below API 30 with the write permission already
                                                                    // granted, the same immediate load runs.
                                                                    refreshList(true);
                                                                }

                                                                // Each click handler gets this activity plus an int
                                                                // argument; which action runs is decided inside
                                                                // those handler classes.
                                                                binding.llBack.setOnClickListener(new ActivityClickHandler(this, 0));
                                                                binding.llSearch.setOnClickListener(new ToolbarClickListener(this, 1));

                                                                binding.llCancelSearch.setOnClickListener(new ActionClickListener(this, 2));

                                                                binding.searchEditText.addTextChangedListener(new AllPdfSearchWatcher(this));
                                                                // Returning here skips the missing-view exception
                                                                // below, which only runs when some lookup failed.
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
        // getResourceName returns the full package:type/entry name of the ID, such as one ending
        // in id/ll_back, so the message points at the exact layout entry.
        String resourceName = view.getResources().getResourceName(missingId);
        // The NullPointerException aborts onCreate, so the activity never finishes building its
        // screen.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static helper taking the activity explicitly; a null argument fails at once in
     * requireNonNull. On API 30 and above it shows the manage-storage dialog or reloads the list,
     * as onCreate does. Below API 30 it does nothing, whereas onCreate requests the write
     * permission there.
     */
    public static void checkStorage(AllPdfListActivity allPdfListActivity) {
        Objects.requireNonNull(allPdfListActivity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                allPdfListActivity.showManageStorageDialog(allPdfListActivity.manageStorageLauncher);
            } else {
                allPdfListActivity.refreshList(true);
            }
        }
    }

    /**
     * Reloads pdfList from listPdfFiles on every call. Only when isLoadMainList is true does it
     * push that list into the adapter and update visibility, so with false the adapter keeps
     * whatever list it had and the screen is not redrawn.
     */
    public final void refreshList(boolean isLoadMainList) {
        pdfList.clear();
        pdfList = listPdfFiles();

        // Example: if listPdfFiles returns three files, the adapter is given that list, and while
        // its item count is above zero rlPdfList is shown and llNoFile hidden; with no files the
        // reverse happens.
        if (isLoadMainList) {
            adapter.label = "mainList";
            adapter.pdfList = pdfList;
            // notifyDataSetChanged rebinds every visible row, since the whole list object has been
            // swapped rather than edited item by item.
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() > 0) {
                binding.rlPdfList.setVisibility(View.VISIBLE);
                binding.llNoFile.setVisibility(View.GONE);
            } else {
                binding.rlPdfList.setVisibility(View.GONE);
                binding.llNoFile.setVisibility(View.VISIBLE);
            }
        }

    }


}
