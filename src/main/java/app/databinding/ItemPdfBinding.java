/*
 * Inflates one list row and finds its menu button, mark icon and name, date and size texts once,
 * so the view holder can rebind them for each position with no new lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltavo.pdfreadereditor.R;

/** Views of item_pdf, one row of the PDF and backup lists. */
public final class ItemPdfBinding {
    public final LinearLayout root;
    public final ImageView menuButton;
    public final ImageView markIcon;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView sizeText;

    private ItemPdfBinding(LinearLayout root) {
        this.root = root;
        menuButton = root.findViewById(R.id.iv_menu);
        markIcon = root.findViewById(R.id.iv_mark);
        nameText = root.findViewById(R.id.tv_name);
        dateText = root.findViewById(R.id.tv_date);
        sizeText = root.findViewById(R.id.tv_size);
    }

    public static ItemPdfBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent lets the row's layout params come from the RecyclerView, and attachToRoot is
        // false because the RecyclerView adds the row itself; the root must be a LinearLayout.
        return new ItemPdfBinding((LinearLayout) inflater.inflate(R.layout.item_pdf, parent, false));
    }
}
