/*
 * Handles three row actions chosen by mode, with target and item held as Object and cast per mode.
 * Mode 0 comes from the AllPdfListAdapter constructor; it closes the sheet and shows the file's
 * info. Mode 1 shares a PdfListAdapter row's PDF through the system chooser. Other modes download
 * a Drive file from the backup browser. Online, that shows a non-cancelable progress dialog and
 * runs DownloadFileTask on a worker thread with a main-looper Handler; offline, it only shows a
 * toast. Every branch dismisses the sheet.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.soltavo.pdfreadereditor.R;
import app.backup.ui.DownloadFileTask;
import app.databinding.DownloadDialogBinding;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.api.services.drive.model.File;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShareOrDownloadClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final BottomSheetDialog sheet;
    /**
     * A PdfFileModel in modes 0 and 1; a Drive File in the download branch.
     */
    public final Object item;

    public ShareOrDownloadClickListener(final AllPdfListAdapter adapter,
                                        final BottomSheetDialog sheet,
                                        final PdfFileModel pdfFile) {
        this.mode = 0;
        this.target = adapter;
        this.sheet = sheet;
        this.item = pdfFile;
    }

    /**
     * The caller picks the mode, and target and item must match it: PdfListAdapter and
     * PdfFileModel for 1, BrowseBackupActivity and a Drive File for others. Passing 0 here needs
     * an AllPdfListAdapter target and a PdfFileModel item.
     */
    public ShareOrDownloadClickListener(Object target, Object item, final BottomSheetDialog sheet, int mode) {
        this.mode = mode;
        this.target = target;
        this.item = item;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0 -> {
                final AllPdfListAdapter adapter = (AllPdfListAdapter) this.target;
                final PdfFileModel pdfFile = (PdfFileModel) this.item;
                // The sheet is dismissed before the hand-off, so it is gone whatever
                // showFileInfoDialog opens.
                sheet.dismiss();
                adapter.activity.showFileInfoDialog(pdfFile);
            }
            case 1 -> {
                final PdfListAdapter adapter = (PdfListAdapter) this.target;
                final PdfFileModel pdfFile = (PdfFileModel) this.item;
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The stream extra is the model's uri. setFlags replaces all flags with the read
                // grant, which lets the chosen app open that uri.
                intent.putExtra(Intent.EXTRA_STREAM, pdfFile.uri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("application/pdf");
                // createChooser wraps the send intent, so the system shows its app picker for
                // every share.
                adapter.context.startActivity(Intent.createChooser(intent, "Share"));
                sheet.dismiss();
            }
            default -> {
                final BrowseBackupActivity activity = (BrowseBackupActivity) this.target;
                final File file = (File) this.item;

                if (activity.isNetworkConnected()) {
                    Dialog downloadProgressDialog = new Dialog(activity);
                    DownloadDialogBinding downloadDialogBinding = DownloadDialogBinding.inflate(LayoutInflater.from(activity));
                    downloadProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    downloadProgressDialog.setContentView(downloadDialogBinding.root);
                    // Back cannot close the progress dialog; tvCancel gets a
                    // DialogDismissClickListener for it with mode 2.
                    downloadProgressDialog.setCancelable(false);
                    Window window = downloadProgressDialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    downloadDialogBinding.tvCancel.setOnClickListener(new DialogDismissClickListener(downloadProgressDialog, 2));
                    downloadDialogBinding.tvFileName.setText(file.getName());
                    downloadDialogBinding.titleText.setText(activity.getString(R.string.download_from_drive));
                    downloadDialogBinding.statusText.setText(activity.getString(R.string.downloading));
                    // A new single-thread executor is made on each click and keeps the download
                    // off the main thread; it is shut down once the task is queued.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    // DownloadFileTask gets this main-looper Handler together with the dialog
                    // binding, which gives the worker thread a way to reach the UI thread.
                    android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                    executor.execute(new DownloadFileTask(activity, downloadDialogBinding, file, handler));
                    // shutdown lets the queued task run to the end and then ends the thread; it
                    // does not cancel the download.
                    executor.shutdown();
                    // The dialog is shown after the task is queued, and the task gets the binding,
                    // not the Dialog itself.
                    downloadProgressDialog.show();
                } else {
                    activity.showToast(activity.getString(R.string.no_internet));
                }
                // Reached both online and offline, so the sheet always closes.
                sheet.dismiss();
            }
        }
    }
}
