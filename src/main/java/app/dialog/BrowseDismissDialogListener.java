/*
 * Dismisses the held dialog on any click; mode is kept in a field, but onClick does not read it.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class BrowseDismissDialogListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public BrowseDismissDialogListener(final Dialog dialog, final int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
