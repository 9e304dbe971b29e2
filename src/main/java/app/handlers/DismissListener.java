/*
 * Supplies one shared dismiss listener for callers that must pass a callback but need no reaction.
 */
package app.handlers;

import android.content.DialogInterface;

/**
 * Single shared instance; dismissing does nothing.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public static final DismissListener INSTANCE = new DismissListener();

    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
