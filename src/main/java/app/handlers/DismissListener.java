package app.handlers;

import android.content.DialogInterface;

import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;

/**
 * Single shared instance; dismissing does nothing beyond reading a constant.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public static final DismissListener INSTANCE = new DismissListener();

    public final void onDismiss(DialogInterface dialogInterface) {
        int requestCode = ManagePdfActivity.REQUEST_CODE;
    }
}
