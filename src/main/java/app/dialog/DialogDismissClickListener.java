/*
 * A click listener that dismisses its dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;
    /**
     * Whatever the value, listed or not, onClick takes the same path, so kind has no effect on
     * behavior.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            default:
                dialog.dismiss();
                break;
        }
    }

    public DialogDismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
