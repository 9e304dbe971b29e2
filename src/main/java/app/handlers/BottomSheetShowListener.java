/*
 * Adjusts the drive-list bottom sheet once its dialog is shown. The sheet's bottomdialog layout is
 * switched to the expanded state, and the peek height is set to the root's height so that a
 * collapse still leaves the whole root visible.
 */
package app.handlers;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.soltavo.pdfreadereditor.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.databinding.DriveListSheetBinding;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetBehavior behavior;
    public final DriveListSheetBinding binding;

    public BottomSheetShowListener(BottomSheetBehavior behavior, DriveListSheetBinding binding) {
        this.behavior = behavior;
        this.binding = binding;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Looked up on the shown dialog; when no view has that id the expand step is skipped, but
        // the peek height is still set.
        LinearLayout layout = (LinearLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.bottomdialog);
        if (layout != null) {
            BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        behavior.setPeekHeight(binding.root.getHeight());
    }
}
