/*
 * Keeps PdfViewActivity in immersive fullscreen while the device is in landscape by reapplying the
 * hide flags each time the system UI visibility changes. In portrait the visibility is left as the
 * system set it.
 */
package app.handlers;

import android.view.View;
import android.content.res.Configuration;

import com.soltavo.pdfreadereditor.ui.PdfViewActivity;

public final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final PdfViewActivity activity;

    public final void onSystemUiVisibilityChange(int visibility) {
        // Re-apply immersive fullscreen flags while in landscape
        if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // With IMMERSIVE_STICKY, a swipe shows the bars only briefly and the hide flags are
            // not cleared.
            this.activity.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public FullscreenVisibilityListener(PdfViewActivity pdfViewActivity) {
        this.activity = pdfViewActivity;
    }
}
