/*
 * Binds PdfFileModel rows for a list shown in MainActivity and supplies position labels through
 * getPageIndicator. The constructor opens the favorite and scrolled-page preference stores and
 * reads a saved first-favorite-click value. Each bind attaches click listeners that capture the
 * item and its position at bind time, so after an insert or removal, rows must be rebound for
 * those listeners to act on the right row.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltavo.pdfreadereditor.ui.MainActivity;

import java.util.ArrayList;

import app.databinding.ItemPdfBinding;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import prefs.PreferenceStore;
import app.scroll.PageIndicatorProvider;

/**
 * Row adapter for the PDF list; also supplies labels through PageIndicatorProvider.
 */
public final class PdfListAdapter extends RecyclerView.Adapter implements PageIndicatorProvider {
	public Context context;
	public ItemListener listener;
	public ArrayList<PdfFileModel> items = new ArrayList<>();
	public MainActivity activity;
	public PreferenceStore favoritePrefs;
	public PreferenceStore scrollPrefs;
	public int isFirstFavClick;
	public String label;

	public PdfListAdapter(Context context, ItemListener listener) {
		this.context = context;
		this.listener = listener;
		// The context must be a MainActivity; any other context throws ClassCastException here.
		this.activity = (MainActivity) context;
		favoritePrefs = new PreferenceStore(context, "preferenceFavoriteList");
		scrollPrefs = new PreferenceStore(context, "preferenceScrolledPage");
		// Read from the scrolled-page store under the key spelled "isFirstFevClick".
		isFirstFavClick = scrollPrefs.getInt("isFirstFevClick");
	}

	@Override
	public String getPageIndicator(int position) {
		// Combines the given position with the item count: position 4 of 12 items gives "4/12".
		// The position is not shifted to start at one.
		return position + "/" + items.size();
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ItemViewHolder holder = (ItemViewHolder) viewHolder;
		PdfFileModel currentItem = items.get(position);
		holder.itemView.setOnClickListener(new FavoriteItemClickListener(this, position));
		holder.binding.menuButton.setOnClickListener(new FavoriteMenuClickListener(this, currentItem, position));
		holder.binding.nameText.setText(currentItem.name);
		// Shows the first ten characters of date, then the text from index 11 on a second line,
		// dropping the character at index 10. A date shorter than 11 characters throws
		// StringIndexOutOfBoundsException.
		holder.binding.dateText.setText(currentItem.date.substring(0, 10) + "\n" + currentItem.date.substring(11));
		holder.binding.sizeText.setText(currentItem.size);

		ImageView favoriteIcon = holder.binding.markIcon;
		// Both branches set visibility, because recycled holders would otherwise keep a mark from
		// an earlier row; GONE also frees the icon's layout space.
		if (currentItem.favorite.equals("yes")) {
			favoriteIcon.setVisibility(View.VISIBLE);
		} else {
			favoriteIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(ItemPdfBinding.inflate(LayoutInflater.from(context), parent));
	}

	@Override
	public int getItemCount() {
		// Returns 0 when items is null instead of failing.
		return (items != null ? items.size() : 0);
	}

	public interface ItemListener {}

	public static final class ItemViewHolder extends RecyclerView.ViewHolder {
		public ItemPdfBinding binding;

		public ItemViewHolder(ItemPdfBinding binding) {
			super(binding.root);
			this.binding = binding;
		}
	}
}
