// Stand-in for the app store's in-app review library (not served here): what the store gives for one review flow.
package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * {@code getConfirmationIntent()} is the store's review dialog, or null when it has none to show;
 * {@code isNoOp()} is true when launching the flow must do nothing at all (no wrapper activity).
 */
public final class ReviewInfo {
    private final PendingIntent confirmationIntent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }

    public PendingIntent getConfirmationIntent() {
        return confirmationIntent;
    }

    public boolean isNoOp() {
        return noOp;
    }
}
