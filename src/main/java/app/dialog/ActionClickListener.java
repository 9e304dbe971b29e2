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

/**
 * One click handler shared by several screens. The mode decides which type target must be, and a
 * mismatch throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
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
                PdfListActivity ac = (PdfListActivity) this.target;
                // Clears only the input at currentIndex. Indices outside 0 to 3 clear nothing.
                switch (ac.focusedField) {
                    case 0 -> ac.notesBinding.note1.setText("");
                    case 1 -> ac.notesBinding.note2.setText("");
                    case 2 -> ac.notesBinding.note3.setText("");
                    case 3 -> ac.notesBinding.note4.setText("");
                }
                if (ac.notesBinding.optionsPanel.getVisibility() == View.VISIBLE) ac.notesBinding.optionsPanel.setVisibility(View.GONE);
            }
            case 2 -> {
                AllPdfListActivity ac2 = (AllPdfListActivity) this.target;

                // Closing search restores the toolbar, empties the query and hides the keyboard.
                ac2.binding.searchLayout.setVisibility(View.GONE);
                ac2.binding.toolbarLayout.setVisibility(View.VISIBLE);
                ac2.binding.searchEditText.setText("");
                ac2.binding.searchEditText.clearFocus();
                ac2.hideSoftKeyboard(ac2.binding.searchEditText);
            }
            case 3 -> {
                BrowseBackupActivity ac3 = (BrowseBackupActivity) this.target;
                ac3.binding.toolbarLayout.setVisibility(View.GONE);
                ac3.binding.searchLayout.setVisibility(View.VISIBLE);
                ac3.binding.rootLayout.requestFocus();
                ac3.refreshBackupList();
            }
            case 4 -> {
                CloudBackupActivity ac4 = (CloudBackupActivity) this.target;
                // Without a network, a message is shown instead of opening the backup screen.
                if (ac4.isNetworkConnected()) {
                    ac4.startActivity(new Intent(ac4, CreateBackupActivity.class));
                } else {
                    ac4.showToast(ac4.getString(R.string.no_internet));
                }
            }

            case 5 -> {
                CreateBackupActivity ac5 = (CreateBackupActivity) this.target;
                // Resets the static upload flags before showing the start layout again.
                CreateBackupActivity.uploadStopped = true;
                CreateBackupActivity.uploadRunning = false;
                CreateBackupActivity.uploadInProgress = false;
                ac5.binding.tvBackupStart.setVisibility(View.VISIBLE);
                ac5.binding.horiProgressBar.setVisibility(View.INVISIBLE);
                ac5.binding.tvBackupCancel.setVisibility(View.GONE);
            }

            case 6 -> {
                ManagePdfActivity ac6 = (ManagePdfActivity) this.target;
                // currentPosition must be a valid index into pdfList.
                PdfFileModel model = ac6.pdfList.get(ac6.currentPosition);
                ac6.showFileInfoDialog(model);
            }
            // Any mode not matched above, negatives included, ends here and needs a
            // PdfViewActivity.
            default -> {
                PdfViewActivity ac7 = (PdfViewActivity) this.target;
                ac7.onBackPressed();
            }
        }
    }
}
