/*
 * Acts on one row of either list adapter from that row's bottom sheet. The rename path builds a
 * non-cancelable dialog prefilled with the current name. It wires cancel to
 * BrowseDismissDialogListener, confirm to RenameFileClickListener, and adds a
 * ClearErrorTextWatcher so a name-clash error clears as the user types. The favorite-removal path
 * deletes the stored entry, drops the row from items and notifies the adapter, then reloads
 * favorites on the search fragment's executor when the list is the search list.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soltavo.pdfreadereditor.app.binding.RenameDialogBinding;
import app.handlers.SearchFragmentHolder;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import app.pdf.ui.BookmarkFragment;
import app.pdf.ui.FavoriteLoadTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The constructor chosen sets the mode. The AllPdfListAdapter one (mode 0) opens the rename dialog,
 * and the PdfListAdapter one (mode 1) removes a favorite.
 */
public final class RenameDeleteClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Typed as the common base; each constructor stores the concrete adapter that its mode later
     * casts back to.
     */
    public final RecyclerView.Adapter adapter;
    public final PdfFileModel pdfFile;
    public final int position;
    public final BottomSheetDialog sheet;

    /**
     * The position is not checked here; the removal branch checks it against items at click time.
     */
    public RenameDeleteClickListener(final PdfListAdapter adapter,
                                     final PdfFileModel pdfFile,
                                     final int position,
                                     final BottomSheetDialog sheet) {
        this.mode = 1;
        this.adapter = adapter;
        this.pdfFile = pdfFile;
        this.position = position;
        this.sheet = sheet;
    }

    /**
     * The sheet comes second here and last in the other constructor; Java tells the two overloads
     * apart by the adapter's type.
     */
    public RenameDeleteClickListener(final AllPdfListAdapter adapter,
                                     final BottomSheetDialog sheet,
                                     final PdfFileModel pdfFile,
                                     final int position) {
        this.mode = 0;
        this.adapter = adapter;
        this.sheet = sheet;
        this.pdfFile = pdfFile;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0 -> {
                AllPdfListAdapter adapter = (AllPdfListAdapter) this.adapter;
                // The sheet is dismissed first, so only the rename dialog is on screen once it
                // shows.
                sheet.dismiss();
                Dialog renameDialog = new Dialog(adapter.context);
                RenameDialogBinding dialogRenameBinding = RenameDialogBinding.inflateRenameDialog(LayoutInflater.from(adapter.context));
                renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                renameDialog.setContentView(dialogRenameBinding.getRoot());
                // Back does not close this dialog. Cancel closes it, and confirm closes it only
                // when the name is non-empty and either matches the current name ignoring case or
                // the rename succeeds.
                renameDialog.setCancelable(false);
                Window window = renameDialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ((EditText) dialogRenameBinding.nameEditText).setText(pdfFile.name);
                dialogRenameBinding.cancelButton.setOnClickListener(new BrowseDismissDialogListener(renameDialog, 0));
                dialogRenameBinding.confirmButton.setOnClickListener(new RenameFileClickListener(adapter, pdfFile, dialogRenameBinding, position, renameDialog));
                ((EditText) dialogRenameBinding.nameEditText).addTextChangedListener(new ClearErrorTextWatcher(dialogRenameBinding));
                renameDialog.show();
            }
            default -> {
                PdfListAdapter adapter = (PdfListAdapter) this.adapter;
                // Rejects NO_POSITION and an index past the end of items. When this check fails
                // nothing is removed, but the sheet is still dismissed below.
                if (position != RecyclerView.NO_POSITION && position < adapter.items.size()) {
                    // The stored entry is removed before the row, and notifyItemRangeChanged gets the
                    // item count after the removal.
                    adapter.favoritePrefs.remove(pdfFile.path);
                    adapter.items.remove(position);
                    adapter.notifyItemRemoved(position);
                    // Rebinds from position onward; for example, removing position 2 from 5 items
                    // gives a range starting at 2 with count 4, which runs past the rows that
                    // remain.
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                    // reload the favorites shown in the search fragment
                    if (adapter.label.equals("searchList")) {
                        // The cast requires the listener to be a SearchFragmentHolder whenever
                        // label is "searchList".
                        BookmarkFragment fragment = ((SearchFragmentHolder) adapter.listener).fragment;
                        // The reload is queued on the fragment's executor instead of running
                        // inside this click handler.
                        fragment.executor.execute(new FavoriteLoadTask(fragment, false));
                    }
                }
                sheet.dismiss();
            }
        }
    }
}
