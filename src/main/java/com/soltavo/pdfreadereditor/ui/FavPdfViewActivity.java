/*
 * Shows the user's favourite PDFs in a swipeable pager, starting at the index passed in the
 * launching intent. The header shows the current file's name and a 1-based "n/total" counter, and
 * a page-change listener handles later swipes. On first use, when a stored preference is empty and
 * more than one PDF is listed, a runnable is posted after a short delay. The layout is bound by
 * checking each required child view in turn; if any is missing, an exception naming it is thrown.
 */
package com.soltavo.pdfreadereditor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.utils.viewpager.ViewPagerCustomDuration;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.backup.ui.ClickHandler;
import app.backup.ui.PdfListActivity;

import app.dialog.PdfPagerAdapter;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import app.databinding.FavPdfViewBinding;

import app.handlers.ActivityClickHandler;
import app.handlers.PageChangeListener;
import app.handlers.ResumeScrollRunnable;

import prefs.PreferenceStore;

import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

import listeners.ErrorForwardingListener;

public class FavPdfViewActivity extends PdfListActivity {
    /**
     * Holds the checked child views; it is assigned only once every required view is found.
     */
    public FavPdfViewBinding binding;
    public PdfPagerAdapter pagerAdapter;
    /**
     * Filled from the "favoritePdfList" extra and shared with the pager adapter.
     */
    public ArrayList<PdfFileModel> favoritePdfs;

    /**
     * Index into favoritePdfs of the page shown first; read from the "position" extra, 0 if
     * absent.
     */
    public int position;
    public PreferenceStore preferences;
    public static final int
            DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_fav_pdf_view, null, false);
        // missingId follows the lookup in progress, so a failed check leaves it naming the view
        // that is missing.
        int missingId = R.id.fab_notes;
        FloatingActionButton fabNotes = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab_notes);
        if (fabNotes != null) {
            missingId = R.id.llAds;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.llAds) != null) {
                missingId = R.id.ll_back;
                LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_back);
                if (llBack != null) {
                    missingId = R.id.ll_pdf_view_container;
                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_pdf_view_container) != null) {
                        // The layout's root must be a CoordinatorLayout; this cast runs before the
                        // search container is checked.
                        CoordinatorLayout root = (CoordinatorLayout) view;
                        missingId = R.id.ll_search;
                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_search) != null) {
                            missingId = R.id.tv_file_name;
                            TextView tvFileName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_file_name);
                            if (tvFileName != null) {
                                missingId = R.id.tv_no_of_pdf;
                                TextView tvNoOfPdf = (TextView) ViewBindings.findChildViewById(view, R.id.tv_no_of_pdf);
                                if (tvNoOfPdf != null) {
                                    missingId = R.id.view_line;
                                    if (ViewBindings.findChildViewById(view, R.id.view_line) != null) {
                                        missingId = R.id.vp_pdf_view;
                                        ViewPagerCustomDuration vpPdfView = (ViewPagerCustomDuration) ViewBindings.findChildViewById(view,
                                                R.id.vp_pdf_view);
                                        if (vpPdfView != null) {
                                            binding = new FavPdfViewBinding(root, fabNotes, llBack, tvFileName,
                                                    tvNoOfPdf, vpPdfView);
                                            Window window = getWindow();
                                            // Setting this flag lets the window draw the status
                                            // bar background, which the colour set on the next
                                            // line needs in order to show.
                                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
                                            setContentView(binding.root);

                                            preferences = new PreferenceStore(this, "preferencePassword");

                                            // Without this extra, favoritePdfs stays null and
                                            // position 0, while the lines below read the list, so
                                            // callers must pass it.
                                            if (getIntent().hasExtra("favoritePdfList")) {
                                                favoritePdfs = (ArrayList<PdfFileModel>) getIntent().getSerializableExtra("favoritePdfList");
                                                position = getIntent().getIntExtra("position",0);
                                            }

                                            // Registered during onCreate, before the activity
                                            // starts, which registerForActivityResult requires;
                                            // the launcher goes to the adapter so its pages can
                                            // start other activities and get results back.
                                            ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
                                                    new ActivityResultContracts.StartActivityForResult(), new ErrorForwardingListener(this,2));

                                            pagerAdapter = new PdfPagerAdapter(this, favoritePdfs, activityResultLauncher);
                                            binding.viewPager.setAdapter(pagerAdapter);
                                            // position must be within the list; the next line also
                                            // reads that entry.
                                            binding.viewPager.setCurrentItem(position);
                                            binding.tvFileName.setText(favoritePdfs.get(position).name);
                                            // The counter is 1-based, e.g. position 2 in a list of
                                            // 5 shows "3/5".
                                            binding.tvNoOfPdf.setText((position + 1) + "/" + favoritePdfs.size());

                                            // The flag is true when the stored value for this key
                                            // is empty; the runnable is then posted only if there
                                            // is more than one PDF, since a single page has
                                            // nothing to scroll to.
                                            boolean isScrollDone = preferences.getString("IS_SCROll_DONE").isEmpty();
                                            if (isScrollDone && favoritePdfs.size() > 1) {
                                                Handler handler = new Handler(Looper.getMainLooper());
                                                // The 1200 ms delay lets the pager lay out its pages
                                                // before the runnable runs.
                                                handler.postDelayed(new ResumeScrollRunnable(this), 1200);
                                            }

                                            binding.fabNotes.setOnClickListener(new ClickHandler(this,2));
                                            binding.llBack.setOnClickListener(new ActivityClickHandler(this,3));
                                            // Updates to the header text after swipes happen
                                            // through this listener.
                                            binding.viewPager.addOnPageChangeListener(new PageChangeListener(this));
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
        // Reached only when a required view was not found; missingId names the first one missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
