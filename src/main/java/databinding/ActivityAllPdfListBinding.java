/*
 * A plain holder built from views that are already inflated. The constructor stores each argument
 * as it is.
 */
package databinding;

import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.turingtechnologies.materialscrollbar.TouchScrollBar;

/** Views of activity_all_pdf_list. */
public final class ActivityAllPdfListBinding {
    public final LinearLayout rootView;
    public final AutoCompleteTextView searchEditText;
    public final LinearLayout llBack;
    public final LinearLayout llCancelSearch;
    public final LinearLayout llNoFile;
    public final LinearLayout llSearch;
    public final RelativeLayout rlPdfList;
    public final RelativeLayout searchLayout;
    public final RelativeLayout toolbarLayout;
    public final RecyclerView rvAllPdfList;
    public final TouchScrollBar touchScrollBar;

    /**
     * Arguments are positional and several share a type, so swapping two LinearLayouts or
     * RelativeLayouts compiles and wires the wrong view. actSearch is kept as searchEditText,
     * rlSearch as searchLayout and rlTitle as toolbarLayout.
     */
    public ActivityAllPdfListBinding(LinearLayout rootView, AutoCompleteTextView actSearch, LinearLayout llBack,
                                     LinearLayout llCancelSearch, LinearLayout llNoFile, LinearLayout llSearch,
                                     RelativeLayout rlPdfList, RelativeLayout rlSearch, RelativeLayout rlTitle,
                                     RecyclerView rvAllPdfList, TouchScrollBar touchScrollBar) {
        this.rootView = rootView;
        this.searchEditText = actSearch;
        this.llBack = llBack;
        this.llCancelSearch = llCancelSearch;
        this.llNoFile = llNoFile;
        this.llSearch = llSearch;
        this.rlPdfList = rlPdfList;
        this.searchLayout = rlSearch;
        this.toolbarLayout = rlTitle;
        this.rvAllPdfList = rvAllPdfList;
        this.touchScrollBar = touchScrollBar;
    }
}
