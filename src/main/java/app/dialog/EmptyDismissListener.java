/*
 * Provides one shared, stateless dismiss listener whose callback does nothing, so any dialog can
 * reuse it.
 */
package app.dialog;

import android.content.DialogInterface;

/** Dismiss listener that does nothing. */
public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
	public static final EmptyDismissListener instance = new EmptyDismissListener();

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
