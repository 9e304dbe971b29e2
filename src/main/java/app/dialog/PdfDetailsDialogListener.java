/*
 * Closes the bottom sheet that held the clicked option, then builds and shows a borderless custom
 * Dialog. The delete confirmation is not cancelable, so back does not close it. Its cancel button
 * dismisses it, and its confirm button hands the adapter, model, position and dialog to
 * DeleteFileClickListener. The details dialog fills name, path, date and size from the model, and
 * back or its close button dismisses it.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PdfDetailsDialogBinding;
import com.soltavo.pdfreadereditor.app.binding.RenameDialogBinding;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Mode 0 opens a delete confirmation for an AllPdfListAdapter row. Any other mode shows file details
 * for a PdfListAdapter row.
 */
public final class PdfDetailsDialogListener implements View.OnClickListener {
    public final int mode;
    /**
     * Held as the base type and cast per mode: AllPdfListAdapter in mode 0, PdfListAdapter
     * otherwise.
     */
    public final RecyclerView.Adapter adapter;
    public final BottomSheetDialog sheet;
    public final PdfFileModel pdfFile;
    /**
     * Adapter position of the row; only the delete branch passes it on, to
     * DeleteFileClickListener.
     */
    public final int position;

    public PdfDetailsDialogListener(final RecyclerView.Adapter adapter, final BottomSheetDialog sheet, final PdfFileModel pdfFile, final int position, final int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.sheet = sheet;
        this.pdfFile = pdfFile;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                AllPdfListAdapter adapter = (AllPdfListAdapter) this.adapter;
                // The sheet is dismissed before the confirm dialog is built and shown.
                sheet.dismiss();
                Dialog confirmDialog = new Dialog(adapter.context);
                RenameDialogBinding confirmBinding = RenameDialogBinding.inflateConfirmDialog(LayoutInflater.from(adapter.context));
                // requestWindowFeature must come before setContentView, because Android throws if
                // a window feature is requested after content is added.
                confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmDialog.setContentView(confirmBinding.getRoot());
                confirmDialog.setCancelable(false);

                final Window window = confirmDialog.getWindow();
                // The transparent window background leaves only the layout's own background
                // visible, with no default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                confirmBinding.cancelButton.setOnClickListener(new DismissDialogListener(confirmDialog, 0));
                confirmBinding.confirmButton.setOnClickListener(new DeleteFileClickListener(adapter, pdfFile, position, confirmDialog));
                confirmDialog.show();
            }
            default -> {
                PdfListAdapter adapter = (PdfListAdapter) this.adapter;
                sheet.dismiss();
                Dialog dialog = new Dialog(adapter.context);
                PdfDetailsDialogBinding binding = PdfDetailsDialogBinding.inflate(LayoutInflater.from(adapter.context));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The cast needs the details layout's root view to be a RelativeLayout.
                dialog.setContentView((RelativeLayout) binding.root);
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                binding.tvName.setText(pdfFile.name);
                binding.tvPath.setText(pdfFile.path);
                binding.tvDate.setText(pdfFile.date);
                binding.tvSize.setText(pdfFile.size);
                binding.tvClose.setOnClickListener(new DialogDismissClickListener(dialog, 0));
                dialog.show();
            }
        }
    }

}
