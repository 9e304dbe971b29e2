/*
 * A Runnable whose kind picks between two unrelated jobs. target is cast to the activity that job
 * needs, so a mismatched target throws ClassCastException. Kind 1 walks CreateBackupActivity's
 * static pdfFiles list and skips names already in uploadedNames. It then clears uploadRunning and
 * posts UploadTask kind 1 to mainHandler. Any other kind acts on a PdfViewActivity's views.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.CreateBackupActivity;
import com.soltavo.pdfreadereditor.ui.PdfViewActivity;

import java.io.File;

/**
 * Kind 1 uploads, one at a time, every local PDF whose name is not on Drive yet; kind 2 hides the
 * viewer's title bar and notes button.
 */
public final class UploadOrHideControlsRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UploadOrHideControlsRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                CreateBackupActivity activity = (CreateBackupActivity) target;
                // UploadTask2 broadcasts each file's progress to the screen through this intent.
                Intent intent = new Intent("ACTION_UPDATE_TEXT_VIEW");
                for (PdfFileModel pdf : CreateBackupActivity.pdfFiles) {
                    // A cancel stops the loop after the file being uploaded.
                    if (CreateBackupActivity.uploadStopped) {
                        // Returning here also skips clearing uploadRunning and posting UploadTask
                        // below.
                        return;
                    }
                    // Names are compared with the .pdf suffix added, the same form they are
                    // uploaded under, so a file named Report matches Report.pdf on Drive.
                    if (!CreateBackupActivity.uploadedNames.contains(pdf.name + ".pdf")) {
                        CreateBackupActivity.uploader.upload(new File(pdf.path), pdf.name + ".pdf",
                                new UploadTask2(activity, pdf, intent, 0));
                    }
                }
                CreateBackupActivity.uploadRunning = false;
                CreateBackupActivity.mainHandler.post(new UploadTask(activity, 1));
                break;
            }
            default: {
                PdfViewActivity activity = (PdfViewActivity) target;
                // The slide animation plays only while the bar is showing, so repeated runs do not
                // replay it. The button's hide call runs every time.
                if (activity.binding.llTitle.getVisibility() == View.VISIBLE) {
                    activity.binding.llTitle.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_down));
                    activity.binding.llTitle.setVisibility(View.GONE);
                }
                activity.binding.fabNotes.hide();
                break;
            }
        }
    }
}
