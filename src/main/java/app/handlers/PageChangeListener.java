package app.handlers;

import com.soltavo.pdfreadereditor.ui.FavPdfViewActivity;

public final class PageChangeListener implements t1.b_2.i_2 {
    public final FavPdfViewActivity activity;

    public final void a(int i, float f) {
    }

    public final void b(int i) {
    }

    /**
     * i indexes favoritePdfs, and the counter is 1-based: index 0 of 5 shows "1/5".
     */
    public final void c(int i) {
        this.activity.binding.titleText.setText(this.activity.favoritePdfs.get(i).name);
        this.activity.binding.pageCountText.setText((i + 1) + "/" + this.activity.favoritePdfs.size());
    }

    public PageChangeListener(FavPdfViewActivity favPdfViewActivity) {
        this.activity = favPdfViewActivity;
    }
}
