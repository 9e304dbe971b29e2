package app.handlers;

import android.view.View;
import android.content.res.Configuration;

import com.soltavo.pdfreadereditor.ui.PdfViewActivity;

/**
 * Runs on every system UI visibility change.
 */
public final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final PdfViewActivity activity;

    public final void onSystemUiVisibilityChange(int i) {
        // Re-apply immersive fullscreen flags while in landscape
        if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Restores the flags each time the bars reappear; portrait is left as the system set
            // it.
            this.activity.decorView.setSystemUiVisibility(5894);
        }
    }

    public FullscreenVisibilityListener(PdfViewActivity pdfViewActivity) {
        this.activity = pdfViewActivity;
    }
}
