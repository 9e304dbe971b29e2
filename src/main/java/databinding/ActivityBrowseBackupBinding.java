/*
 * Holds the backup browser's views, filled positionally by its constructor.
 */
package databinding;

import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.turingtechnologies.materialscrollbar.TouchScrollBar;

/** Views of activity_browse_backup. */
public final class ActivityBrowseBackupBinding {
    public final LinearLayout rootLayout;
    public final AutoCompleteTextView searchInput;
    public final LinearLayout llBack;
    public final LinearLayout llCancelSearch;
    public final LinearLayout emptyLayout;
    public final LinearLayout llSearch;
    public final RelativeLayout searchLayout;
    public final RelativeLayout toolbarLayout;
    public final RecyclerView recyclerView;
    public final TouchScrollBar touchScrollBar;
    // the delete-all button above the list
    public final TextView listHeader;

    /**
     * Parameters keep the layout id names while the fields use other names: root becomes
     * rootLayout, actSearch searchInput, llNoFile emptyLayout, rlSearch searchLayout, rlTitle
     * toolbarLayout and rvAllPdfList recyclerView. Same-typed arguments passed in the wrong order
     * still compile, so callers must follow this order.
     */
    public ActivityBrowseBackupBinding(LinearLayout root, AutoCompleteTextView actSearch, LinearLayout llBack,
                                       LinearLayout llCancelSearch, LinearLayout llNoFile, LinearLayout llSearch,
                                       RelativeLayout rlPdfList, RelativeLayout rlSearch, RelativeLayout rlTitle,
                                       RecyclerView rvAllPdfList, TouchScrollBar touchScrollBar, TextView tvDeleteAll) {
        this.rootLayout = root;
        this.searchInput = actSearch;
        this.llBack = llBack;
        this.llCancelSearch = llCancelSearch;
        this.emptyLayout = llNoFile;
        this.llSearch = llSearch;
        this.searchLayout = rlSearch;
        this.toolbarLayout = rlTitle;
        this.recyclerView = rvAllPdfList;
        this.touchScrollBar = touchScrollBar;
        this.listHeader = tvDeleteAll;
    }
}
