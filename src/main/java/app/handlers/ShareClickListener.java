/*
 * Builds an ACTION_SEND intent that carries the viewer's current PDF uri as a stream. It shows
 * that intent through a chooser titled Share, then closes the sheet dialog that held the row.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.soltavo.pdfreadereditor.ui.PdfViewActivity;

/**
 * The viewer sheet's share row: sends the open PDF through the system chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final PdfViewActivity activity;
    public final Dialog dialog;
    public final int kind;

    public ShareClickListener(PdfViewActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, activity.pdfFile.uri);
        // setFlags replaces any flags set earlier. The read grant lets the chosen app open the
        // content uri without storage access of its own.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("application/pdf");
        activity.startActivity(Intent.createChooser(intent, "Share"));
        dialog.dismiss();
    }
}
