/*
 * Clears the error state of the password field in PdfViewActivity's password dialog on every
 * keystroke, so an error shown after a wrong attempt goes away as soon as the user edits the text.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltavo.pdfreadereditor.ui.PdfViewActivity;
import com.google.android.material.textfield.TextInputLayout;

public final class ErrorClearWatcher implements TextWatcher {
    public final PdfViewActivity activity;

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ((TextInputLayout) this.activity.passwordDialogBinding.loutEnterPassword).setErrorEnabled(false);
    }

    public final void afterTextChanged(Editable editable) {
    }

    public ErrorClearWatcher(PdfViewActivity pdfViewActivity) {
        this.activity = pdfViewActivity;
    }
}
