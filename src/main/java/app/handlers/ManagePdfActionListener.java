/*
 * Shares the file at Manage PDF's current pager position as a PDF stream through the system
 * chooser, then closes the more sheet.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;

/**
 * Manage PDF's more sheet: shares the current file through the system chooser (kind 0).
 */
public final class ManagePdfActionListener implements View.OnClickListener {
    public final ManagePdfActivity activity;
    public final BottomSheetDialog sheet;
    public final int kind;

    public ManagePdfActionListener(ManagePdfActivity activity, BottomSheetDialog sheet, int kind) {
        this.activity = activity;
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The Uri is read from the current position at tap time. The read-grant flag lets the
        // chosen app open it without a storage permission of its own.
        intent.putExtra(Intent.EXTRA_STREAM, activity.pdfList.get(activity.currentPosition).uri);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("application/pdf");
        // The chooser asks for a target each time instead of using a default app; the sheet closes
        // only after the chooser has been started.
        activity.startActivity(Intent.createChooser(intent, "Share"));
        sheet.dismiss();
    }
}
