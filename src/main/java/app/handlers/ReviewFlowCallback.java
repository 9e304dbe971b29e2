/*
 * Continues the in-app review flow once a ReviewInfo request succeeds. It turns the info into a
 * launch task, which is either completed at once or completed through
 * PlayCoreDialogWrapperActivity. It then attaches a ReviewResultListener that runs on the main
 * thread.
 */
package app.handlers;

import android.content.Intent;

import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.TaskExecutors;

import review.ReviewResultReceiver;
import tasks.PlayCoreTask;
import tasks.PlayCoreTaskSource;
import tasks.QueuedSuccessListener;

import java.util.Objects;

public final class ReviewFlowCallback implements OnSuccessListener {
    public final ManagePdfActivity activity;
    public final ReviewManager reviewManager;

    public ReviewFlowCallback(ManagePdfActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    /**
     * Both paths yield a task. If reviewInfo.isNoOp() is true, it is an already completed one with a
     * null result. Otherwise it completes through the result receiver once the wrapper activity
     * reports back. In either case the listener is registered before start().
     */
    @Override
    public final void onSuccess(Object obj) {
        PlayCoreTask launchReviewTask;
        ReviewInfo reviewInfo = (ReviewInfo) obj;
        Objects.requireNonNull(reviewManager);
        // With a no-op ReviewInfo no activity is started at all.
        if (reviewInfo.isNoOp()) {
            launchReviewTask = new PlayCoreTask<>();
            launchReviewTask.setResult(null);
        } else {
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            // The wrapper activity receives the confirmation intent from the ReviewInfo, the
            // caller's current system UI visibility flags and a result receiver.
            intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            PlayCoreTaskSource taskCompletionSource = new PlayCoreTaskSource();
            // The receiver is built with the manager's handler and the task source, and the task
            // used below is taken from that same source.
            intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, taskCompletionSource));
            activity.startActivity(intent);
            launchReviewTask = taskCompletionSource.task;
        }
        ReviewResultListener listener = new ReviewResultListener(this);
        Objects.requireNonNull(launchReviewTask);
        // Wrapped with TaskExecutors.MAIN_THREAD so the listener runs on the main thread whatever
        // thread completes the task.
        launchReviewTask.listeners.register(new QueuedSuccessListener(TaskExecutors.MAIN_THREAD, listener));
        launchReviewTask.start();
    }
}
