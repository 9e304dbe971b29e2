/*
 * A click listener that dismisses its bottom sheet.
 */
package app.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetDismissClickListener implements View.OnClickListener {

    public final BottomSheetDialog sheet;
    /**
     * Cases 0, 1 and 2 fall through to default, so every kind, listed or not, just dismisses the
     * sheet.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            default:
                sheet.dismiss();
                break;
        }
    }

    public SheetDismissClickListener(BottomSheetDialog sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }
}
