/*
 * Starts a slowed page move. It reads the current page, sets the scroll duration factor to 10, and
 * after 100 ms runs ManagePdfPageScrollRunnable for that page, which sets the factor back to 1.0.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;

import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;

public final class ManagePdfScrollRunnable implements Runnable {
    public final ManagePdfActivity activity;

    public ManagePdfScrollRunnable(ManagePdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int currentPos = activity.binding.pdfPager.getCurrentItem();
        activity.binding.pdfPager.setScrollDurationFactor(10.0d);
        new Handler(Looper.getMainLooper()).postDelayed(new ManagePdfPageScrollRunnable(activity, currentPos), 100);
    }
}
