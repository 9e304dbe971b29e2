/*
 * Builds one of two custom dialogs for ManagePdfActivity, chosen by mode. Mode 0 opens a rename
 * dialog for the file at the activity's current position, and any other mode opens a confirmation
 * dialog to restart managing PDFs. Both dialogs use RenameDialogBinding and a transparent window
 * background, and neither can be cancelled. Each dialog is handed to its button listeners, which
 * are the only way to close it.
 */
package app.handlers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.app.binding.RenameDialogBinding;
import app.dialog.DialogDismissClickListener;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;

import java.util.Objects;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ManagePdfActivity activity;

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Rename dialog for the current file
                // currentPosition must be a valid index into pdfList, or get throws.
                PdfFileModel pdfFileModel = activity.pdfList.get(activity.currentPosition);
                Dialog dialog = new Dialog(activity);
                RenameDialogBinding renameBinding = RenameDialogBinding.inflateRenameDialog(LayoutInflater.from(activity));
                // The feature must be requested before setContentView, or Android throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(renameBinding.getRoot());
                // Back presses and outside touches do not close the dialog, so its two buttons are
                // the only exits.
                dialog.setCancelable(false);
                // The transparent colour replaces the default window background. The name field
                // is pre-filled with pdfFileModel.name, and typing clears its error.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ((EditText) renameBinding.nameEditText).setText(pdfFileModel.name);
                renameBinding.cancelButton.setOnClickListener(new ActivityClickHandler(dialog, 5));
                // Confirm receives the model, the binding and the dialog, so the typed name, the
                // chosen file and the dialog to close all reach the rename step together.
                renameBinding.confirmButton.setOnClickListener(new RenameConfirmClickListener(activity, pdfFileModel, renameBinding, dialog));
                ((EditText) renameBinding.nameEditText).addTextChangedListener(new InputErrorClearWatcher(renameBinding));
                dialog.show();
                return;
            default:
                // Restart confirmation dialog
                Objects.requireNonNull(activity);
                Dialog restartDialog = new Dialog(activity);
                // The confirm layout has the same binding type with confirm, title and body views,
                // and the restart wording below replaces their texts.
                RenameDialogBinding restartBinding = RenameDialogBinding.inflateConfirmDialog(LayoutInflater.from(activity));
                restartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                restartDialog.setContentView(restartBinding.getRoot());
                restartDialog.setCancelable(false);
                restartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ((TextView) restartBinding.confirmButton).setText(activity.getString(R.string.restart));
                ((TextView) restartBinding.titleView).setText(activity.getString(R.string.manage_pdf));
                ((TextView) restartBinding.bodyView).setText(activity.getString(R.string.are_you_restart_manage_pdf));
                restartBinding.cancelButton.setOnClickListener(new DialogDismissClickListener(restartDialog, 3));
                // The confirm button gets ManageDialogClickListener with mode 1 and the dialog, so
                // the restart action runs from there.
                restartBinding.confirmButton.setOnClickListener(new ManageDialogClickListener(activity, restartDialog, 1));
                restartDialog.show();
                return;
        }
    }

    /**
     * Mode 0 selects rename, and every other value selects the restart dialog.
     */
    public DialogClickListener(ManagePdfActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
