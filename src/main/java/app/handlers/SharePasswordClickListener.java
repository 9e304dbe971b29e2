/*
 * Handles the share-password action in the PDF viewer's bottom sheet. When ViewerState holds a
 * saved password, it opens a chooser to send the PDF's name and that password as plain text;
 * otherwise it shows a toast saying none is saved. The sheet is dismissed in both cases.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.soltavo.pdfreadereditor.R;
import state.ViewerState;
import com.soltavo.pdfreadereditor.ui.PdfViewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public final class SharePasswordClickListener implements View.OnClickListener {
    public final PdfViewActivity activity;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        if (!ViewerState.savedPassword.isEmpty()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            // For a file named "notes", the text is "Pdf Name:notes.pdf," followed by a new line
            // and "Password: " with the saved value.
            intent.putExtra("android.intent.extra.TEXT", new StringBuilder("Pdf Name:").append(activity.pdfFile.name).append(".pdf,\nPassword: ").append(ViewerState.savedPassword).toString());
            intent.setType("text/plain");
            activity.startActivity(Intent.createChooser(intent, "Share Pdf Password"));
        } else {
            Toast.makeText(activity, activity.getString(R.string.password_not_saved), Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }

    public SharePasswordClickListener(PdfViewActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
