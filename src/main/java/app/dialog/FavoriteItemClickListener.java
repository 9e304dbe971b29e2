/*
 * Handles a tap on a favourite row. While the adapter's isFirstFavClick is 0, it shows a tips
 * dialog that cannot be cancelled; the dialog's OK button, a FirstFavoriteClickListener, records
 * that the tip was seen and opens the viewer. Once the flag is set, the tap opens
 * FavPdfViewActivity straight away, passing the adapter's whole item list and the tapped position.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.FavPdfViewActivity;

import app.common.TipsDialogBinding;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

import java.util.ArrayList;

public final class FavoriteItemClickListener implements View.OnClickListener {

    public final PdfListAdapter adapter;
    public final int position;

    public FavoriteItemClickListener(PdfListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Any value other than 0 skips the tip.
        if (adapter.isFirstFavClick == 0) {
            ArrayList<PdfFileModel> favoritePdfList = adapter.items;

            final Dialog dialog = new Dialog(adapter.context);
            TipsDialogBinding binding = TipsDialogBinding.inflate(LayoutInflater.from(adapter.context));

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(binding.root);
            // Back presses and taps outside do not close the dialog, so its OK button is the only
            // way out.
            dialog.setCancelable(false);
            // A transparent window background lets the tip layout's own shape show through.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            binding.messageText.setText(adapter.context.getString(R.string.first_fev_item_click_tips));
            binding.titleText.setText(adapter.context.getString(R.string.tips));
            binding.okButton.setText(adapter.context.getString(R.string.okay));

            binding.okButton.setOnClickListener(
                    new FirstFavoriteClickListener(adapter, favoritePdfList, position, dialog));

            dialog.show();
        } else {
            Intent openIntent = new Intent(adapter.context, FavPdfViewActivity.class);
            // The ArrayList goes through the Serializable overload of putExtra, so every
            // PdfFileModel in it must be serializable at runtime.
            openIntent.putExtra("favoritePdfList", adapter.items);
            openIntent.putExtra("position", position);
            adapter.context.startActivity(openIntent);
        }
    }
}
