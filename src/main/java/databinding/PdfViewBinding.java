/*
 * Stores the viewer screen's views as passed, with ivFullscreen kept under the name
 * fullscreenButton.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of activity_pdf_view. */
public final class PdfViewBinding {
    public final CoordinatorLayout root;
    /**
     * UploadOrHideControlsRunnable kind 2 hides this along with llTitle.
     */
    public final FloatingActionButton fabNotes;
    public final ImageView fullscreenButton;
    public final LinearLayout llBack;
    public final LinearLayout llFullscreen;
    public final LinearLayout llMore;
    public final LinearLayout llPdfViewContainer;
    /**
     * The title bar, which is slid down and set GONE when the controls hide.
     */
    public final LinearLayout llTitle;
    public final PDFView pdfView;
    public final TextView tvFileName;

    /**
     * Arguments are positional and five of them are LinearLayouts, so a swap compiles yet wires
     * the wrong view.
     */
    public PdfViewBinding(CoordinatorLayout root, FloatingActionButton fabNotes, ImageView ivFullscreen,
                          LinearLayout llBack, LinearLayout llFullscreen, LinearLayout llMore,
                          LinearLayout llPdfViewContainer, LinearLayout llTitle, PDFView pdfView, TextView tvFileName) {
        this.root = root;
        this.fabNotes = fabNotes;
        this.fullscreenButton = ivFullscreen;
        this.llBack = llBack;
        this.llFullscreen = llFullscreen;
        this.llMore = llMore;
        this.llPdfViewContainer = llPdfViewContainer;
        this.llTitle = llTitle;
        this.pdfView = pdfView;
        this.tvFileName = tvFileName;
    }
}
