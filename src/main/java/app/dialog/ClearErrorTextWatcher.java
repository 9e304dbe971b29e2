/*
 * Turns off the rename dialog's input error as soon as the text changes, so the error set by
 * RenameFileClickListener goes away on the next edit.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltavo.pdfreadereditor.app.binding.RenameDialogBinding;
import com.google.android.material.textfield.TextInputLayout;

public final class ClearErrorTextWatcher implements TextWatcher {
    public final RenameDialogBinding binding;

    public ClearErrorTextWatcher(final RenameDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Runs on every edit, whether or not an error is showing.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ((TextInputLayout) binding.nameInputLayout).setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
