/*
 * Flips the favourite state of the file at Manage PDF's current pager position, keeping the
 * model's flag and the favourites store in step, then closes the sheet.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;

import app.databinding.ManagePdfSheetBinding;

/**
 * Manage PDF's more sheet: adds the current file to the favourites or removes it, with the label
 * naming the next action.
 */
public final class FavoriteToggleListener implements View.OnClickListener {
    public final ManagePdfActivity activity;
    public final ManagePdfSheetBinding binding;
    public final BottomSheetDialog sheet;

    public FavoriteToggleListener(ManagePdfActivity activity, ManagePdfSheetBinding binding, BottomSheetDialog sheet) {
        this.activity = activity;
        this.binding = binding;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // The file is looked up at tap time, so it is whatever file the pager shows now.
        PdfFileModel pdfFile = activity.pdfList.get(activity.currentPosition);
        // Only the exact value "yes" counts as a favourite, and a null flag throws. Any other
        // value, such as "no" or "", is switched to "yes".
        if (pdfFile.favorite.equals("yes")) {
            pdfFile.favorite = "no";
            activity.favoritePrefs.remove(pdfFile.path);
            binding.tvAddFavorite.setText(activity.getString(R.string.add_to_favorite));
        } else {
            pdfFile.favorite = "yes";
            // The path is stored as both key and value, so a stored entry is never empty;
            // RenameConfirmClickListener checks for a non-empty entry to carry the favourite over
            // to a new path.
            activity.favoritePrefs.putString(pdfFile.path, pdfFile.path);
            binding.tvAddFavorite.setText(activity.getString(R.string.remove_from_favorite));
        }
        sheet.dismiss();
    }
}
