/*
 * Handles two buttons of PdfViewActivity, chosen by kind. Kind 0 closes the password dialog and
 * leaves the screen; any other kind opens the notes dialog with the activity's password
 * preferences.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.soltavo.pdfreadereditor.ui.PdfViewActivity;

public final class PdfViewClickListener implements View.OnClickListener {
    public final int kind;
    public final PdfViewActivity activity;

    public PdfViewClickListener(PdfViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // The keyboard is hidden through the password field before the dialog holding that
                // field is dismissed.
                activity.hideSoftKeyboard((TextView) activity.passwordDialogBinding.etPassword);
                activity.passwordDialog.dismiss();
                activity.onBackPressed();
                break;

            default:
                activity.showNotesDialog(activity.passwordPrefs);
                break;

        }

    }
}
