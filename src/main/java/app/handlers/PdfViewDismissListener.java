/*
 * Puts PdfViewActivity back into immersive full screen when a dialog closes in landscape; in
 * portrait nothing changes.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.View;

import com.soltavo.pdfreadereditor.ui.PdfViewActivity;

public final class PdfViewDismissListener implements DialogInterface.OnDismissListener {
    public final PdfViewActivity activity;

    public PdfViewDismissListener(PdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Restore immersive full screen in landscape
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The LAYOUT flags keep content laid out as if the bars were hidden so it doesn't
            // jump, and IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide
            // again.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
