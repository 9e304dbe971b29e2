// Stand-in for the app store's in-app review library (not served here): hands out review flows that show nothing.
package com.google.android.play.core.review;

import android.content.Context;
import android.os.Handler;

import tasks.PlayCoreTask;

/** Requests review flows; {@code handler} is the main-thread handler launch results arrive on. */
public final class ReviewManager {
    public final Handler handler;

    public ReviewManager(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    /**
     * Returns a task already completed with a {@link ReviewInfo}. This store has no review dialog:
     * the info has none ({@code getConfirmationIntent()} is null) and is not a no-op
     * ({@code isNoOp()} is false), so launching it goes through {@code PlayCoreDialogWrapperActivity},
     * which reports back at once.
     */
    public PlayCoreTask<ReviewInfo> requestReviewFlow() {
        PlayCoreTask<ReviewInfo> task = new PlayCoreTask<>();
        task.setResult(new ReviewInfo(null, false));
        return task;
    }
}
