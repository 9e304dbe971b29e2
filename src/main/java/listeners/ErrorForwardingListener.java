/*
 * One class serves three callback interfaces, and the method that fires picks the behaviour. kind
 * matters only inside onComplete, where 1 means sign-in and every other value forwards to a
 * TaskCompletionSource. target must be the object that the firing callback expects, since each
 * method casts it without a check. onSlideComplete deletes the file on disk first and changes
 * preferences, list and pager only when that succeeds. It then always starts an in-app review
 * request.
 */
package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.TaskExecutors;
import com.ncorti.slidetoact.SlideToActView;
import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.soltavo.pdfreadereditor.ui.FavPdfViewActivity;
import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;

import java.io.File;

import app.handlers.ReviewFlowCallback;
import tasks.PlayCoreTask;
import tasks.QueuedSuccessListener;

/**
 * Carries a result on to where it is used. Kind 1: the sign-in task, whose account is shown (a
 * failure is shown and closes the screen). Kind 2: the viewer's result in the favourites pager.
 * Kind 3: the slide that deletes Manage PDF's current file. Kind 9: a task's outcome, forwarded to
 * a completion source.
 */
public final class ErrorForwardingListener implements OnCompleteListener, ActivityResultCallback,
        SlideToActView.OnSlideCompleteListener {
    public final Object target;
    public final int kind;

    public ErrorForwardingListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 1) {
            CloudBackupActivity activity = (CloudBackupActivity) target;
            if (task.isSuccessful()) {
                activity.binding.tvEmail.setText(((GoogleSignInAccount) task.getResult()).getEmail());
            } else {
                // The screen finishes after the toast, so it is never left showing without an
                // account email.
                activity.showToast(task.getException().getMessage());
                activity.finish();
            }
            return;
        }
        // Every kind other than 1 lands here, so the source's task completes with the same result
        // or exception as this one.
        TaskCompletionSource source = (TaskCompletionSource) target;
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            source.setException(task.getException());
        }
    }

    @Override
    public void onActivityResult(Object result) {
        FavPdfViewActivity activity = (FavPdfViewActivity) target;
        // A password saved in the viewer: the page is built again and opens with it.
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            // The current page is read before the adapter is set, so the same page can be shown
            // again once the pages are rebuilt.
            int current = activity.binding.viewPager.getCurrentItem();
            activity.binding.viewPager.setAdapter(activity.pagerAdapter);
            activity.binding.viewPager.setCurrentItem(current);
        }
    }

    @Override
    public void onSlideComplete(SlideToActView view) {
        ManagePdfActivity activity = (ManagePdfActivity) target;
        // Reads the file at currentPosition, so that index must match the pager's page for the
        // right file to be deleted.
        PdfFileModel pdfFile = activity.pdfList.get(activity.currentPosition);
        if (new File(pdfFile.path).delete()) {
            // Entries keyed by the deleted path are dropped from all three preference stores.
            activity.favoritePrefs.remove(pdfFile.path);
            activity.passwordPrefs.remove(pdfFile.path);
            activity.scrollPrefs.remove(pdfFile.path);
            activity.pdfList.remove(activity.currentPosition);
            // Setting the adapter again lets the pager rebuild its pages from the now shorter
            // list.
            activity.binding.pdfPager.setAdapter(activity.pdfAdapter);
            if (activity.pdfList.isEmpty()) {
                activity.binding.llManageLout.setVisibility(View.GONE);
                activity.binding.llNoFile.setVisibility(View.VISIBLE);
            } else {
                // Clamps to the new last index. Deleting index 4 of 5 gives min(4, 3) = 3, while
                // deleting index 1 of 5 keeps 1, which now shows the next file.
                activity.currentPosition = Math.min(activity.currentPosition, activity.pdfList.size() - 1);
                activity.binding.pdfPager.setCurrentItem(activity.currentPosition);
                activity.binding.tvTitle.setText(activity.pdfList.get(activity.currentPosition).name);
                // The label is one-based: index 3 in a list of 4 shows 4/4.
                activity.binding.tvFileSize.setText((activity.currentPosition + 1) + "/" + activity.pdfList.size());
            }
            Toast.makeText(activity, activity.getString(R.string.successfully_delete), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.file_cant_delete), Toast.LENGTH_SHORT).show();
        }
        // Reset on both outcomes so the slider can be used again.
        view.resetSlider();
        // A review flow is requested after every delete attempt, whether it succeeded or not.
        // ReviewFlowCallback gets the result on the main thread executor.
        ReviewManager reviewManager = new ReviewManager(activity);
        PlayCoreTask<ReviewInfo> reviewFlow = reviewManager.requestReviewFlow();
        reviewFlow.listeners.register(new QueuedSuccessListener(TaskExecutors.MAIN_THREAD,
                new ReviewFlowCallback(activity, reviewManager)));
        reviewFlow.start();
    }
}
