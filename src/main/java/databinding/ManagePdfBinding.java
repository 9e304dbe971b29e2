/*
 * A plain holder whose constructor only stores what it is given, renaming vpManagePdf to pdfPager.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ncorti.slidetoact.SlideToActView;
import com.soltavo.pdfreadereditor.utils.viewpager.ViewPagerCustomDuration;

/** Views of activity_manage_pdf. */
public final class ManagePdfBinding {
    public final LinearLayout rootView;
    public final ImageView ivMore;
    public final LinearLayout llEditFile;
    public final LinearLayout llFileDetails;
    public final LinearLayout llManageLout;
    /**
     * ErrorForwardingListener swaps llManageLout for this view once the last file is deleted.
     */
    public final LinearLayout llNoFile;
    /**
     * ErrorForwardingListener handles its completed slide by deleting the current file.
     */
    public final SlideToActView slideDelete;
    /**
     * Holds the pager position as a one-based index over the count, for example 2/4, not a byte
     * size.
     */
    public final TextView tvFileSize;
    public final TextView tvTitle;
    /**
     * Its adapter is set again after a delete or a viewer result, which rebuilds its pages.
     */
    public final ViewPagerCustomDuration pdfPager;

    public ManagePdfBinding(LinearLayout rootView, ImageView ivMore, LinearLayout llEditFile,
                            LinearLayout llFileDetails, LinearLayout llManageLout, LinearLayout llNoFile,
                            SlideToActView slideDelete, TextView tvFileSize, TextView tvTitle,
                            ViewPagerCustomDuration vpManagePdf) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.llEditFile = llEditFile;
        this.llFileDetails = llFileDetails;
        this.llManageLout = llManageLout;
        this.llNoFile = llNoFile;
        this.slideDelete = slideDelete;
        this.tvFileSize = tvFileSize;
        this.tvTitle = tvTitle;
        this.pdfPager = vpManagePdf;
    }
}
