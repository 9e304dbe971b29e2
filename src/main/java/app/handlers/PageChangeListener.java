package app.handlers;

import androidx.viewpager.widget.ViewPager;

import com.soltavo.pdfreadereditor.ui.FavPdfViewActivity;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final FavPdfViewActivity activity;

    public final void onPageScrolled(int i, float f, int pixels) {
    }

    public final void onPageScrollStateChanged(int i) {
    }

    /**
     * i indexes favoritePdfs, and the counter is 1-based: index 0 of 5 shows "1/5".
     */
    public final void onPageSelected(int i) {
        this.activity.binding.tvFileName.setText(this.activity.favoritePdfs.get(i).name);
        this.activity.binding.tvNoOfPdf.setText((i + 1) + "/" + this.activity.favoritePdfs.size());
    }

    public PageChangeListener(FavPdfViewActivity favPdfViewActivity) {
        this.activity = favPdfViewActivity;
    }
}
