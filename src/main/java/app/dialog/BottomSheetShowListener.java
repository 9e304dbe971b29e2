/*
 * When a bottom sheet dialog is shown, expands it fully and sets the stored behavior's peek height
 * to the height of the inflated root.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.soltavo.pdfreadereditor.R;
import app.databinding.BottomSheetBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetBehavior behavior;
    public final BottomSheetBinding binding;

    public BottomSheetShowListener(final BottomSheetBehavior behavior, final BottomSheetBinding binding) {
        this.behavior = behavior;
        this.binding = binding;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
        LinearLayout bottomSheet = (LinearLayout) sheetDialog.findViewById(R.id.bottomdialog);
        // findViewById returns null if R.id.bottomdialog is not in the dialog's content, and the
        // cast needs that view to be a LinearLayout.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        // Peek height goes on the stored behavior, which may be a different object from the one
        // expanded above.
        behavior.setPeekHeight(binding.root.getHeight());
    }
}
