/*
 * Holds the views of the favourite-file viewer, found by the caller: a notes button, a back
 * control, file-name and count texts, and the pager that shows the files.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soltavo.pdfreadereditor.utils.viewpager.ViewPagerCustomDuration;

/** Views of activity_fav_pdf_view. */
public final class FavPdfViewBinding {
    public final CoordinatorLayout root;
    public final FloatingActionButton fabNotes;
    public final LinearLayout llBack;
    public final TextView tvFileName;
    public final TextView tvNoOfPdf;
    public final ViewPagerCustomDuration viewPager;

    public FavPdfViewBinding(CoordinatorLayout root, FloatingActionButton fabNotes, LinearLayout llBack,
                             TextView tvFileName, TextView tvNoOfPdf, ViewPagerCustomDuration vpPdfView) {
        this.root = root;
        this.fabNotes = fabNotes;
        this.llBack = llBack;
        this.tvFileName = tvFileName;
        this.tvNoOfPdf = tvNoOfPdf;
        // vpPdfView is stored as viewPager with its own ViewPagerCustomDuration type, so callers
        // reach that class's methods without a cast.
        this.viewPager = vpPdfView;
    }
}
