/*
 * Moves the favourites pager one page away and, 200 ms later, back to its starting page, then
 * stores a done marker under IS_SCROll_DONE in preferences. It also resets the scroll duration
 * factor to 1.0, undoing the slower factor that ResumeScrollRunnable sets before posting it.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;

import com.soltavo.pdfreadereditor.ui.FavPdfViewActivity;

public final class PageScrollRunnable implements Runnable {
    public final FavPdfViewActivity activity;
    public final int position;

    public final void run() {
        // Briefly move to a neighbouring page, then scroll back to the original one
        if (this.position + 1 < this.activity.favoritePdfs.size()) {
            this.activity.binding.viewPager.setCurrentItem(this.position + 1);
        } else {
            this.activity.binding.viewPager.setCurrentItem(this.position - 1);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public final void run() {
                PageScrollRunnable.this.activity.binding.viewPager.setCurrentItem(PageScrollRunnable.this.position);
                PageScrollRunnable.this.activity.preferences.putString("IS_SCROll_DONE", "done");
                PageScrollRunnable.this.activity.binding.viewPager.setScrollDurationFactor(1.0d);
            }
        }, 200);
    }

    public PageScrollRunnable(FavPdfViewActivity favPdfViewActivity, int position) {
        this.activity = favPdfViewActivity;
        this.position = position;
    }
}
