/*
 * Keeps ManagePdfActivity's header in step with the pager: on each page selection it records the
 * position and shows that PDF's name and a one-based counter.
 */
package app.handlers;

import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;

import androidx.viewpager.widget.ViewPager;

public final class ManagePdfPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ManagePdfActivity activity;

    public ManagePdfPageChangeListener(ManagePdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // ActivityClickHandler reads currentPosition to label the favorite button of the manage
        // sheet.
        this.activity.currentPosition = position;
        this.activity.binding.tvTitle.setText(this.activity.pdfList.get(position).name);
        // The counter is one-based: position 0 of 12 files shows 1/12.
        this.activity.binding.tvFileSize.setText((position + 1) + "/" + this.activity.pdfList.size());
    }
}
