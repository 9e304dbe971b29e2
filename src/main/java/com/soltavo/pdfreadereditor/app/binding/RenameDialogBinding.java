/*
 * Wraps a view inflated from either dialog layout and looks up the same seven ids in both, so one
 * class serves both dialogs.
 */
package com.soltavo.pdfreadereditor.app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.soltavo.pdfreadereditor.R;

/**
 * Binding of the two small dialogs: the rename dialog (name field in its input layout) and the
 * confirmation dialog (title and message). Both have the cancel and confirm buttons.
 */
public final class RenameDialogBinding {
    public final View root;
    /**
     * Fields are typed View, so callers cast them to the widget type the layout holds. An id
     * missing from the inflated layout leaves its field null.
     */
    public final View nameInputLayout;
    public final View nameEditText;
    public final View titleView;
    public final View bodyView;
    public final View cancelButton;
    public final View confirmButton;

    private RenameDialogBinding(View root) {
        this.root = root;
        nameInputLayout = root.findViewById(R.id.til_name);
        nameEditText = root.findViewById(R.id.et_name);
        titleView = root.findViewById(R.id.tv_title);
        bodyView = root.findViewById(R.id.tv_message);
        cancelButton = root.findViewById(R.id.tv_cancel);
        confirmButton = root.findViewById(R.id.tv_confirm);
    }

    public View getRoot() {
        return root;
    }

    public static RenameDialogBinding inflateRenameDialog(LayoutInflater inflater) {
        // With a null parent, the root view's layout params are not applied until it is attached.
        return new RenameDialogBinding(inflater.inflate(R.layout.dialog_rename, null, false));
    }

    // Its default texts ask to delete a file; other confirmations set their own.
    public static RenameDialogBinding inflateConfirmDialog(LayoutInflater inflater) {
        return new RenameDialogBinding(inflater.inflate(R.layout.dialog_confirm, null, false));
    }
}
