/*
 * When a bottom sheet appears, this forces it to the expanded state and sets the peek height of
 * the given behavior to the height of the sheet's content root. The kind value tells which binding
 * type target holds: 0 means BottomSheetBinding, 1 means ManagePdfSheetBinding, and any other
 * value means PdfDetailsDialogBinding. A target that does not match its kind fails the cast when
 * the sheet shows. Every branch runs the same steps and needs the dialog to be a BottomSheetDialog
 * whose layout has a LinearLayout with id bottomdialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.soltavo.pdfreadereditor.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.databinding.BottomSheetBinding;
import app.databinding.ManagePdfSheetBinding;
import app.databinding.PdfDetailsDialogBinding;

public final class BottomSheetShowListener2 implements DialogInterface.OnShowListener {
    public final BottomSheetBehavior behavior;
    // binding class can be for any type depending on which time the this listener is calling
    public final Object target;
    /**
     * Picks the binding cast in onShow, so it must match the actual type of target.
     */
    public final int kind;


    @Override
    public final void onShow(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                BottomSheetBinding binding = (BottomSheetBinding) this.target;

                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                int defaultState = BottomSheetBehavior.STATE_EXPANDED;

                LinearLayout bottomSheet = bottomSheetDialog.findViewById(R.id.bottomdialog);
                // The expanded state goes on the behavior of the inner bottomdialog layout, while
                // the peek height below goes on the behavior passed in.
                BottomSheetBehavior.from(bottomSheet).setState(defaultState);
                // Making the peek height equal to the full content height means a collapsed sheet
                // still shows its whole content.
                behavior.setPeekHeight(binding.root.getHeight());

                break;
            }
            case 1: {
                ManagePdfSheetBinding binding = (ManagePdfSheetBinding) this.target;

                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                int defaultState = BottomSheetBehavior.STATE_EXPANDED;

                LinearLayout bottomSheet = bottomSheetDialog.findViewById(R.id.bottomdialog);
                BottomSheetBehavior.from(bottomSheet).setState(defaultState);
                behavior.setPeekHeight(binding.root.getHeight());
                break;
            }
            default: {
                PdfDetailsDialogBinding binding = (PdfDetailsDialogBinding) this.target;

                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                int defaultState = BottomSheetBehavior.STATE_EXPANDED;

                LinearLayout bottomSheet = bottomSheetDialog.findViewById(R.id.bottomdialog);
                BottomSheetBehavior.from(bottomSheet).setState(defaultState);
                // The details layout's root must be a CoordinatorLayout for this cast to succeed.
                behavior.setPeekHeight(((CoordinatorLayout) binding.root).getHeight());
                break;
            }
        }
    }

    public BottomSheetShowListener2(BottomSheetBehavior behavior, Object target, int kind) {
        this.kind = kind;
        this.behavior = behavior;
        this.target = target;
    }


}
