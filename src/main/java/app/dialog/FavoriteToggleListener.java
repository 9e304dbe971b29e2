/*
 * Flips a PDF's favorite flag from a bottom sheet option, keeping three things in step: the model,
 * the stored favorites and the option's label. It then refreshes the row at position and closes
 * the sheet.
 */
package app.dialog;

import android.view.View;

import com.soltavo.pdfreadereditor.R;
import app.databinding.BottomSheetBinding;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final BottomSheetBinding binding;
    public final PdfFileModel pdfFile;
    public final BottomSheetDialog bottomSheet;
    public final AllPdfListAdapter adapter;
    /**
     * Adapter position captured when the listener was built; it is passed unchanged to
     * notifyItemChanged.
     */
    public final int position;

    public FavoriteToggleListener(final AllPdfListAdapter adapter, final PdfFileModel pdfFile, final BottomSheetBinding binding, final int position, final BottomSheetDialog bottomSheet) {
        this.adapter = adapter;
        this.pdfFile = pdfFile;
        this.binding = binding;
        this.position = position;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View v) {
        // The flag is the string "yes" or "no", and any value other than "yes" takes the add
        // branch; a null flag throws here. Favorites are stored with the path as both key and
        // value, so removal needs only the path.
        if (pdfFile.favorite.equals("yes")) {
            binding.favoriteOption.setText(adapter.context.getString(R.string.add_to_favorite));
            pdfFile.favorite = "no";
            adapter.favoritePrefs.remove(pdfFile.path);
        } else {
            binding.favoriteOption.setText(adapter.context.getString(R.string.remove_from_favorite));
            pdfFile.favorite = "yes";
            adapter.favoritePrefs.putString(pdfFile.path, pdfFile.path);
        }
        // refresh the single changed row
        adapter.notifyItemChanged(position);
        bottomSheet.dismiss();
    }
}
