/*
 * Slows the favourites pager to ten times its normal scroll duration. After 100 ms it starts a
 * PageScrollRunnable from the current page, which moves away, comes back and resets the factor to
 * 1.0.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;

import com.soltavo.pdfreadereditor.ui.FavPdfViewActivity;

public final class ResumeScrollRunnable implements Runnable {
    public final FavPdfViewActivity activity;

    public final void run() {
        activity.binding.viewPager.setScrollDurationFactor(10.0d);
        new Handler(Looper.getMainLooper()).postDelayed(new PageScrollRunnable(activity, activity.binding.viewPager.getCurrentItem()), 100);
    }

    public ResumeScrollRunnable(FavPdfViewActivity favPdfViewActivity) {
        this.activity = favPdfViewActivity;
    }
}
