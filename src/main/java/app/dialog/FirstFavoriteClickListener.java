/*
 * The OK button of the first-favourite tip. It marks the tip as seen, both on the adapter and in
 * scrollPrefs under "isFirstFevClick", then opens FavPdfViewActivity with the list and position,
 * and dismisses the dialog last.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.soltavo.pdfreadereditor.ui.FavPdfViewActivity;

import java.util.ArrayList;

public final class FirstFavoriteClickListener implements View.OnClickListener {

    public final PdfListAdapter adapter;
    public final ArrayList favoriteList;
    public final int position;
    public final Dialog dialog;

    public FirstFavoriteClickListener(PdfListAdapter adapter, ArrayList favoriteList, int position, Dialog dialog) {
        this.adapter = adapter;
        this.favoriteList = favoriteList;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Setting the in-memory flag means the next tap on this adapter skips the tip without
        // reading the saved preference again.
        adapter.isFirstFavClick = 1;
        adapter.scrollPrefs.putInt("isFirstFevClick", 1);

        Intent openIntent = new Intent(adapter.context, FavPdfViewActivity.class);
        openIntent.putExtra("favoritePdfList", favoriteList);
        openIntent.putExtra("position", position);
        adapter.context.startActivity(openIntent);
        dialog.dismiss();
    }
}
