/*
 * Moves the pager one page away from page and, 200 ms later, back to it. It then stores "done"
 * under IS_SCROll_DONE and restores a scroll duration factor of 1.0.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;

import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;

public final class ManagePdfPageScrollRunnable implements Runnable {
    public final ManagePdfActivity activity;
    public final int page;

    public ManagePdfPageScrollRunnable(ManagePdfActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void run() {
        // Moves forward when a next page exists, otherwise back. With 3 files and page 2, 3 < 3
        // fails, so page 1 is shown; with a single file the target is -1, which ViewPager clamps
        // to 0.
        if (this.page + 1 < this.activity.pdfList.size()) {
            this.activity.binding.pdfPager.setCurrentItem(this.page + 1);
        } else {
            this.activity.binding.pdfPager.setCurrentItem(this.page - 1);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ManagePdfPageScrollRunnable.this.activity.binding.pdfPager.setCurrentItem(ManagePdfPageScrollRunnable.this.page);
                ManagePdfPageScrollRunnable.this.activity.scrollPrefs.putString("IS_SCROll_DONE", "done");
                // Undoes the factor of 10 that ManagePdfScrollRunnable set before it posted this
                // task.
                ManagePdfPageScrollRunnable.this.activity.binding.pdfPager.setScrollDurationFactor(1.0d);
            }
        }, 200);
    }
}
