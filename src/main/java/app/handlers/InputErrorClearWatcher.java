/*
 * Clears the error state of the rename dialog's name field as soon as its text changes, so a shown
 * error disappears once the user edits the input.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import com.soltavo.pdfreadereditor.app.binding.RenameDialogBinding;

public final class InputErrorClearWatcher implements TextWatcher {
    public final RenameDialogBinding binding;

    public InputErrorClearWatcher(RenameDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * setErrorEnabled(false) also removes the space reserved for the error text, so the field
     * shrinks back to its plain size.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ((TextInputLayout) this.binding.nameInputLayout).setErrorEnabled(false);
    }
}
