/*
 * Updates the favourites viewer's file title and page counter whenever the pager settles on a
 * page, and ignores scroll progress. Names and the total come from FavPdfViewActivity's
 * favoritePdfs, so that list must match the pager's pages one for one.
 */
package app.handlers;

import androidx.viewpager.widget.ViewPager;

import com.soltavo.pdfreadereditor.ui.FavPdfViewActivity;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final FavPdfViewActivity activity;

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * position indexes favoritePdfs, and the counter is 1-based: index 0 of 5 shows "1/5".
     */
    public final void onPageSelected(int position) {
        // position must be a valid index into favoritePdfs, or get throws.
        this.activity.binding.tvFileName.setText(this.activity.favoritePdfs.get(position).name);
        this.activity.binding.tvNoOfPdf.setText((position + 1) + "/" + this.activity.favoritePdfs.size());
    }

    public PageChangeListener(FavPdfViewActivity favPdfViewActivity) {
        this.activity = favPdfViewActivity;
    }
}
