package app.handlers;

import android.app.Activity;
import android.content.Intent;

import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import review.ReviewRequester;
import review.ReviewResultReceiver;
import tasks.ConsentCompleteListener;
import tasks.ConsentEvents;
import tasks.ConsentExecutor;
import tasks.ConsentTask;
import tasks.ConsentTaskSource;
import tasks.TaskResultListener;

import java.util.Objects;

public final class ReviewFlowCallback implements TaskResultListener {
    public final ManagePdfActivity activity;
    public final ReviewRequester reviewManager;

    public ReviewFlowCallback(ManagePdfActivity activity2, ReviewRequester reviewManager2) {
        this.activity = activity2;
        this.reviewManager = reviewManager2;
    }

    /**
     * Both paths yield a task. If reviewInfo.b() is true, it is an already completed one with a
     * null result. Otherwise it completes through the result receiver once the wrapper activity
     * reports back. In either case the listener is registered before start().
     */
    @Override
    public final void onResult(Object obj) {
        ConsentTask launchReviewTask;
        ReviewInfo reviewInfo = (ReviewInfo) obj;
        ReviewRequester reviewManager2 = this.reviewManager;
        Activity activity2 = this.activity;
        Objects.requireNonNull(reviewManager2);
        if (reviewInfo.b()) {
            launchReviewTask = new ConsentTask<>();
            launchReviewTask.setResult(null);
        } else {
            Intent intent = new Intent(activity2, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity2.getWindow().getDecorView().getWindowSystemUiVisibility());
            ConsentTaskSource taskCompletionSource = new ConsentTaskSource();
            // The receiver wraps the task source. It is the only link from the launched activity
            // back to launchReviewTask.
            intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager2.receiver, taskCompletionSource));
            activity2.startActivity(intent);
            launchReviewTask = taskCompletionSource.task;
        }
        ReviewResultListener listener = new ReviewResultListener(this);
        Objects.requireNonNull(launchReviewTask);
        ConsentExecutor consentExecutor = ConsentEvents.executor;
        launchReviewTask.listeners.register(new ConsentCompleteListener(consentExecutor, listener));
        launchReviewTask.start();
    }
}
