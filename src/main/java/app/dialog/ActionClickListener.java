/*
 * Runs one click action chosen by mode on a target held as Object and cast to the type that mode
 * expects. Mode 0 dismisses a bottom sheet, 1 clears the focused note, 2 closes search, 3 opens
 * search and reloads backups, 4 starts backup creation when online, 5 stops an upload, 6 shows
 * file info, and any other value backs out of the PDF viewer. A target whose type does not match
 * its mode fails with ClassCastException only when clicked.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.soltavo.pdfreadereditor.R;
import app.backup.ui.PdfListActivity;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.AllPdfListActivity;
import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.soltavo.pdfreadereditor.ui.CreateBackupActivity;
import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;
import com.soltavo.pdfreadereditor.ui.PdfViewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 6 falls to the default branch, which
     * expects a PdfViewActivity.
     */
    public final int mode;
    /**
     * Its runtime type must match mode, because each branch casts it without checking.
     */
    public final Object target;

    public ActionClickListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0 -> ((BottomSheetDialog) this.target).dismiss();
            case 1 -> {
                PdfListActivity activity = (PdfListActivity) this.target;
                // Clears only the note at focusedField. Values outside 0 to 3 clear nothing.
                switch (activity.focusedField) {
                    case 0 -> activity.notesBinding.note1.setText("");
                    case 1 -> activity.notesBinding.note2.setText("");
                    case 2 -> activity.notesBinding.note3.setText("");
                    case 3 -> activity.notesBinding.note4.setText("");
                }
                if (activity.notesBinding.optionsPanel.getVisibility() == View.VISIBLE) activity.notesBinding.optionsPanel.setVisibility(View.GONE);
            }
            case 2 -> {
                AllPdfListActivity activity = (AllPdfListActivity) this.target;

                // Swaps the search bar back to the toolbar, empties the query and drops focus
                // before hiding the keyboard.
                activity.binding.searchLayout.setVisibility(View.GONE);
                activity.binding.toolbarLayout.setVisibility(View.VISIBLE);
                activity.binding.searchEditText.setText("");
                activity.binding.searchEditText.clearFocus();
                activity.hideSoftKeyboard(activity.binding.searchEditText);
            }
            case 3 -> {
                BrowseBackupActivity activity = (BrowseBackupActivity) this.target;
                activity.binding.toolbarLayout.setVisibility(View.GONE);
                activity.binding.searchLayout.setVisibility(View.VISIBLE);
                activity.binding.rootLayout.requestFocus();
                activity.refreshBackupList();
            }
            case 4 -> {
                CloudBackupActivity activity = (CloudBackupActivity) this.target;
                // Offline, only a toast is shown and no activity starts.
                if (activity.isNetworkConnected()) {
                    activity.startActivity(new Intent(activity, CreateBackupActivity.class));
                } else {
                    activity.showToast(activity.getString(R.string.no_internet));
                }
            }

            case 5 -> {
                CreateBackupActivity activity = (CreateBackupActivity) this.target;
                // These flags are static, so they are shared by every CreateBackupActivity
                // instance. The stop sets uploadStopped and clears both running flags, then puts
                // the views back to the start-button state.
                CreateBackupActivity.uploadStopped = true;
                CreateBackupActivity.uploadRunning = false;
                CreateBackupActivity.uploadInProgress = false;
                activity.binding.tvBackupStart.setVisibility(View.VISIBLE);
                activity.binding.horiProgressBar.setVisibility(View.INVISIBLE);
                activity.binding.tvBackupCancel.setVisibility(View.GONE);
            }

            case 6 -> {
                ManagePdfActivity activity = (ManagePdfActivity) this.target;
                // currentPosition must be a valid index into pdfList, or get throws
                // IndexOutOfBoundsException.
                PdfFileModel model = activity.pdfList.get(activity.currentPosition);
                activity.showFileInfoDialog(model);
            }
            default -> {
                PdfViewActivity activity = (PdfViewActivity) this.target;
                activity.onBackPressed();
            }
        }
    }
}
