/*
 * Does nothing on success, so the app carries on unchanged once the review dialog closes; its only
 * state is the ReviewFlowCallback that created it.
 */
package app.handlers;

import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Registered by ReviewFlowCallback on the launch task: runs once the in-app review flow has ended.
 * The store does not tell the app whether a review was written, so the app goes on as before.
 */
public final class ReviewResultListener implements OnSuccessListener {
    public final ReviewFlowCallback callback;

    public ReviewResultListener(ReviewFlowCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The flow has ended; nothing is shown and nothing changes.
    }
}
