/*
 * Binds each PdfFileModel in pdfList to an item_pdf row, showing its name, its date split over two
 * lines, its size and a mark for favourites. Each row's tap gets an OpenPdfClickListener and its
 * menu button an ItemMenuClickListener, both built with this adapter and the row's item. The
 * constructor opens three preference stores, for passwords, scrolled pages and favourites. The
 * adapter also supplies the fast-scroll indicator text through getPageIndicator.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltavo.pdfreadereditor.ui.AllPdfListActivity;

import app.databinding.ItemPdfBinding;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import prefs.PreferenceStore;
import app.scroll.PageIndicatorProvider;

import java.util.ArrayList;

/**
 * Adapter for the PDF list rows. It also supplies the text for the scroll page indicator.
 */
public final class AllPdfListAdapter extends RecyclerView.Adapter implements PageIndicatorProvider {
    public String label;
    /**
     * Starts empty, so the list shows no rows until a caller fills or replaces it.
     */
    public ArrayList<PdfFileModel> pdfList = new ArrayList<>();

    public Context context;
    public PreferenceStore passwordPrefs;
    public PreferenceStore scrollPrefs;
    public PreferenceStore favoritePrefs;
    public PdfListListener listener;
    public String logTag = "tag";
    public AllPdfListActivity activity;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PdfViewHolder pdfHolder = (PdfViewHolder) holder;
        // item.date must be at least 11 characters long, or the split below throws. Characters 0-9
        // go on the first line, index 10 is dropped, and the rest goes on the second line.
        final PdfFileModel item = pdfList.get(position);

        // Both listeners are built again on every bind, so a recycled row never keeps the handlers
        // of an earlier item.
        pdfHolder.itemView.setOnClickListener(
                new OpenPdfClickListener(this, item, 0));
        pdfHolder.binding.menuButton.setOnClickListener(
                new ItemMenuClickListener(this, item, position));
        pdfHolder.binding.nameText.setText(item.name);
        // A 16-character value gives a 10-character first line and a 5-character second line.
        pdfHolder.binding.dateText.setText(item.date.substring(0, 10) + "\n" + item.date.substring(11));
        pdfHolder.binding.sizeText.setText(item.size);

        // favorite must not be null. Only the exact value "yes" shows the mark icon; any other value
        // hides it.
        if (item.favorite.equals("yes")) {
            // Both branches set the visibility because rows are recycled; without the GONE branch,
            // a mark left from a favourite row could stay on a row that is not a favourite.
            pdfHolder.binding.markIcon.setVisibility(View.VISIBLE);
        } else {
            pdfHolder.binding.markIcon.setVisibility(View.GONE);
        }

    }


    public AllPdfListAdapter(Context context, PdfListListener listener) {
        // Construction fails with ClassCastException unless the context is an AllPdfListActivity.
        activity = (AllPdfListActivity) context;
        this.context = context;
        this.listener = listener;
        // The three stores are opened once for each adapter, not for each row.
        passwordPrefs = new PreferenceStore(context, "preferencePassword");
        scrollPrefs = new PreferenceStore(context, "preferenceScrolledPage");
        favoritePrefs = new PreferenceStore(context, "preferenceFavoriteList");
    }

    @Override
    public final String getPageIndicator(int position) {
        // The position is shown as given, so position 0 of 25 items reads "0/25".
        return position + "/" + pdfList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from the stored context, with the RecyclerView as parent so they get
        // its layout params.
        return new PdfViewHolder(ItemPdfBinding.inflate(LayoutInflater.from(context), parent));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return pdfList != null ? pdfList.size() : 0;
    }

    /**
     * Declares no methods, so any object can be passed in as the listener.
     */
    public interface PdfListListener {
    }

    /**
     * The binding's root must be a LinearLayout; it becomes the row view.
     */
    public static final class PdfViewHolder extends RecyclerView.ViewHolder {
        public ItemPdfBinding binding;

        public PdfViewHolder(ItemPdfBinding binding) {
            // The row view is the binding's root, so binding and itemView always refer to the same
            // layout.
            super(binding.root);
            this.binding = binding;
        }
    }
}
