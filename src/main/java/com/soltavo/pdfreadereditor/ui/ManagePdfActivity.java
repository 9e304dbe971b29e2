/*
 * Shows the device's PDF files one per page in a custom ViewPager, with the file name and a
 * one-based "position/total" counter above it, plus controls for more options, editing, details
 * and slide-to-delete. onCreate binds every view, colours the status bar, then loads the list only
 * if storage access is already granted; otherwise it shows a dialog whose launcher callback
 * handles the result. loadPdfList builds the pager adapter, restores the last viewed index from
 * preferences and may schedule a delayed scroll hint, and onDestroy writes the index back. Handler
 * objects are constructed with this activity, so its public fields form shared state reachable
 * from them.
 */
package com.soltavo.pdfreadereditor.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.dialog.ActionClickListener;
import app.dialog.PdfPagerAdapter;
import app.backup.ui.PdfListActivity;
import app.handlers.ActivityClickHandler;
import app.handlers.DialogClickListener;
import app.handlers.ManagePdfPageChangeListener;
import app.handlers.ManagePdfScrollRunnable;
import app.handlers.SearchFragmentHolder;
import app.handlers.StorageResultCallback;
import listeners.ErrorForwardingListener;
import androidx.viewbinding.ViewBindings;
import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.utils.viewpager.ViewPagerCustomDuration;
import com.ncorti.slidetoact.SlideToActView;

import databinding.ManagePdfBinding;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import prefs.PreferenceStore;

import java.util.ArrayList;

public class ManagePdfActivity extends PdfListActivity {
   public static final  int                       REQUEST_CODE = 0;
    /**
     * Assigned only after every required view is found in onCreate, and stays null if onCreate
     * throws.
     */
    public ManagePdfBinding binding;
   /**
    * Null until loadPdfList runs; each call replaces it with a fresh listing.
    */
   public               ArrayList<PdfFileModel>   pdfList;
   public               PdfPagerAdapter           pdfAdapter;
   /**
    * This and the other two stores are created only when loadPdfList finds at least one file, so
    * they may still be null elsewhere.
    */
   public               PreferenceStore           scrollPrefs;
   public               PreferenceStore           passwordPrefs;
    public PreferenceStore favoritePrefs;
   /**
    * Zero-based index of the file on screen; restored from "managePosition" in loadPdfList and
    * saved back under that key in onDestroy.
    */
   public int                       currentPosition      = 0;
    /**
     * The launchers are registered as field initializers, which runs during construction, before
     * the activity is started, as the Activity Result API requires; the two storage launchers
     * share one callback class, told apart by the int passed to it.
     */
    public ActivityResultLauncher<Intent>        manageAccessLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StorageResultCallback(this, 1));
    public final ActivityResultLauncher<Intent> viewerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StorageResultCallback(this, 0));
    /**
     * Asks for a single runtime permission; the granted or denied result goes to the
     * SearchFragmentHolder built with this activity.
     */
    public final ActivityResultLauncher<String>         permissionLauncher = this.registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new SearchFragmentHolder(this));

    // On Android 11+ asks for all-files access if missing, otherwise loads the list.
    public static void checkStorageAccess(ManagePdfActivity activity) {
        // Below Android 11 this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                activity.showManageStorageDialog(activity.manageAccessLauncher);
            } else {
                activity.loadPdfList();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run before any window or view setup below.
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; the root is later cast to LinearLayout for the
        // binding.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_manage_pdf, null, false);
        // Binds every view by hand; the id of the first missing one is reported below.
        int missingId = R.id.iv_empty_box;
        // Each level sets missingId before its lookup, so a null result leaves that id for the
        // exception; e.g. if ll_edit_file is absent, missingId was set to it at the previous step
        // and the message names it. iv_empty_box is only checked for presence and not kept.
        if (ViewBindings.findChildViewById(rootView, R.id.iv_empty_box) != null) {
            missingId = R.id.iv_more;
            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_more);
            if (ivMore != null) {
                missingId = R.id.ll_edit_file;
                LinearLayout llEditFile = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_edit_file);
                if (llEditFile != null) {
                    missingId = R.id.ll_file_details;
                    LinearLayout llFileDetails = (LinearLayout) ViewBindings.findChildViewById(rootView,
                            R.id.ll_file_details);
                    if (llFileDetails != null) {
                        missingId = R.id.ll_manage_lout;
                        LinearLayout llManageLout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                R.id.ll_manage_lout);
                        if (llManageLout != null) {
                            missingId = R.id.ll_no_file;
                            LinearLayout llNoFile = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                    R.id.ll_no_file);
                            if (llNoFile != null) {
                                missingId = R.id.slide_delete;
                                SlideToActView slideDelete = (SlideToActView) ViewBindings.findChildViewById(rootView,
                                        R.id.slide_delete);
                                if (slideDelete != null) {
                                    missingId = R.id.tv_file_size;
                                    TextView tvFileSize = (TextView) ViewBindings.findChildViewById(rootView,
                                            R.id.tv_file_size);
                                    if (tvFileSize != null) {
                                        missingId = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView,
                                                R.id.tv_title);
                                        if (tvTitle != null) {
                                            missingId = R.id.vp_manage_pdf;
                                            ViewPagerCustomDuration vpManagePdf = (ViewPagerCustomDuration) ViewBindings
                                                    .findChildViewById(rootView, R.id.vp_manage_pdf);
                                            if (vpManagePdf != null) {
                                                // Argument order must match the ManagePdfBinding
                                                // constructor.
                                                this.binding = new ManagePdfBinding((LinearLayout) rootView, ivMore,
                                                        llEditFile, llFileDetails, llManageLout, llNoFile,
                                                        slideDelete, tvFileSize, tvTitle, vpManagePdf);
                                                Window window = this.getWindow();
                                                // Without this flag the status bar colour set on
                                                // the next line is not drawn.
                                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                window.setStatusBarColor(ContextCompat.getColor(this, R.color.cold_white));
                                                this.setContentView(this.binding.rootView);

                                                // Below Android 11 the runtime
                                                // WRITE_EXTERNAL_STORAGE grant is checked; from
                                                // Android 11 on, all-files access. In both cases the
                                                // list loads here only if access is already held;
                                                // otherwise the dialog's launcher decides what
                                                // follows.
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                                    if (ContextCompat.checkSelfPermission(this,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                                        this.showPermissionDialog(this.permissionLauncher);
                                                    } else {
                                                        this.loadPdfList();
                                                    }
                                                } else if (!Environment.isExternalStorageManager()) {
                                                    this.showManageStorageDialog(this.manageAccessLauncher);
                                                } else {
                                                    this.loadPdfList();
                                                }

                                                // Each listener gets this activity plus an int that
                                                // selects its action.
                                                this.binding.ivMore.setOnClickListener(new ActivityClickHandler(this, 4));
                                                this.binding.llEditFile.setOnClickListener(new DialogClickListener(this, 0));
                                                this.binding.llFileDetails.setOnClickListener(new ActionClickListener(this, 6));
                                                this.binding.slideDelete.setOnSlideCompleteListener(new ErrorForwardingListener(this, 3));

                                                // When the list is loaded directly above, the
                                                // setCurrentItem restore in loadPdfList happens
                                                // before this listener is attached, so it is not
                                                // notified of that first page.
                                                this.binding.pdfPager.addOnPageChangeListener(new ManagePdfPageChangeListener(this));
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
        // Gives the full resource name, including the package and type, for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Null when no file was ever found, because loadPdfList only creates the stores for a
        // non-empty list.
        if (this.scrollPrefs != null) {
            this.scrollPrefs.putInt("managePosition", this.currentPosition);
        }

        super.onDestroy();
    }

    /**
     * Can run more than once, from onCreate or later from checkStorageAccess; each run builds a
     * new adapter and new preference stores.
     */
    public final void loadPdfList() {
        this.pdfList = this.listPdfFiles();
        if (this.pdfList.size() > 0) {
            this.pdfAdapter = new PdfPagerAdapter(this, this.pdfList, viewerLauncher);
            this.binding.pdfPager.setAdapter(this.pdfAdapter);
            this.scrollPrefs = new PreferenceStore(this, "preferenceScrolledPage");
            this.passwordPrefs = new PreferenceStore(this, "preferencePassword");
            this.favoritePrefs = new PreferenceStore(this, "preferenceFavoriteList");
            this.currentPosition = this.scrollPrefs.getInt("managePosition");
            // The saved index can point past the end when files were removed since it was stored.
            // In that case it starts again at the first file, which the pager shows.
            if (this.pdfList.size() <= this.currentPosition) {
                this.currentPosition = 0;
            }
            if (this.pdfList.size() > this.currentPosition) {
                this.binding.pdfPager.setCurrentItem(this.currentPosition);
                this.binding.tvTitle.setText(this.pdfList.get(this.currentPosition).name);
                // Shows a one-based position over the total; e.g. currentPosition 2 with five
                // files gives "3/5".
                TextView pageCountView = this.binding.tvFileSize;
                StringBuilder pageCountText = new StringBuilder();
                pageCountText.append(this.currentPosition + 1);
                pageCountText.append("/");
                pageCountText.append(this.pdfList.size());
                pageCountView.setText(pageCountText.toString());
            }

            // The hint is scheduled only while the "IS_SCROll_DONE" string is empty and there are
            // at least two files to page between; it runs on the main thread after 1200 ms.
            if (this.scrollPrefs.getString("IS_SCROll_DONE").isEmpty() && this.pdfList.size() > 1) {
                (new Handler(Looper.getMainLooper())).postDelayed(new ManagePdfScrollRunnable(this), 1200L);
            }

            // Exactly one of the list layout and the empty-state layout is shown.
            this.binding.llManageLout.setVisibility(View.VISIBLE);
            this.binding.llNoFile.setVisibility(View.GONE);
        } else {
            // With no files, no adapter or preference stores are created and currentPosition keeps
            // its previous value.
            this.binding.llManageLout.setVisibility(View.GONE);
            this.binding.llNoFile.setVisibility(View.VISIBLE);
        }

    }
}
