/*
 * When the viewer sheet's row is tapped, flips the shared night-mode flag. It then updates the row
 * label, the page background and the open document to match the flag, and closes the sheet.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.PdfViewActivity;

import state.ViewerState;

/**
 * The viewer sheet's dark/light row: switches the mode, renames the row after the next switch and
 * opens the file again in the new mode.
 */
public final class DarkModeClickListener implements View.OnClickListener {
    public final PdfViewActivity activity;
    public final Dialog dialog;
    public final int kind;

    public DarkModeClickListener(PdfViewActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // ViewerState.nightMode is static, so every viewer sees the flip for the life of the
        // process; the label cast below needs the tapped view to be a TextView.
        ViewerState.nightMode = !ViewerState.nightMode;
        ((TextView) view).setText(activity.getString(ViewerState.nightMode ? R.string.light_mode : R.string.dark_mode));
        activity.binding.pdfView.setBackgroundColor(ContextCompat.getColor(activity,
                ViewerState.nightMode ? R.color.gray : R.color.blue_0));
        // The file is opened again before the sheet closes, after the background has already been
        // changed for the new mode.
        activity.openPdf();
        dialog.dismiss();
    }
}
