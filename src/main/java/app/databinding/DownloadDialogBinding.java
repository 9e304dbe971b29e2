/*
 * Inflates the transfer progress dialog and finds its texts, progress bar, completed panel and
 * cancel view by id once. DownloadProgressListener passes this binding on to TaskRunner along with
 * each progress update, and TaskRunner runs on the handler's thread.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavo.pdfreadereditor.R;

/** Views of dialog_download, the transfer progress dialog. */
public final class DownloadDialogBinding {
    public final RelativeLayout root;
    public final TextView titleText;
    public final TextView tvFileName;
    public final TextView statusText;
    public final TextView percentText;
    public final ProgressBar progressBar;
    public final LinearLayout completedLayout;
    public final TextView tvCancel;

    private DownloadDialogBinding(RelativeLayout root) {
        this.root = root;
        titleText = root.findViewById(R.id.tv_title);
        tvFileName = root.findViewById(R.id.tv_file_name);
        statusText = root.findViewById(R.id.tv_status);
        percentText = root.findViewById(R.id.tv_percent);
        // Each field is null if dialog_download has no view with that id.
        progressBar = root.findViewById(R.id.progress_bar);
        completedLayout = root.findViewById(R.id.ll_completed);
        tvCancel = root.findViewById(R.id.tv_cancel);
    }

    public static DownloadDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params until the dialog adds it; the cast
        // needs the layout's root to be a RelativeLayout.
        return new DownloadDialogBinding((RelativeLayout) inflater.inflate(R.layout.dialog_download, null, false));
    }
}
