/*
 * Renames the current Manage PDF file on disk to the typed name, in the same folder, then moves
 * its password, favourite and saved page entries from the old path key to the new one. On success
 * it updates the model, the title and the pager. A name clash shows an error in the field and
 * keeps the dialog open.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.app.binding.RenameDialogBinding;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;

import java.io.File;

/**
 * Confirms Manage PDF's rename of the current file: the file and its password, favourite and page
 * entries move to the new name, and the title and page follow.
 */
public final class RenameConfirmClickListener implements View.OnClickListener {
    public final ManagePdfActivity activity;
    public final PdfFileModel pdfFile;
    public final RenameDialogBinding binding;
    public final Dialog dialog;

    public RenameConfirmClickListener(ManagePdfActivity activity, PdfFileModel pdfFile, RenameDialogBinding binding,
                                      Dialog dialog) {
        this.activity = activity;
        this.pdfFile = pdfFile;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The casts need the binding's name views to be an EditText and a TextInputLayout.
        String newName = ((EditText) binding.nameEditText).getText().toString();
        // Empty input does nothing; the same name only closes the dialog.
        if (newName.isEmpty()) {
            return;
        }
        // Case is ignored, so typing "Report" for a file named "report" counts as the same name
        // and only closes the dialog.
        if (!newName.equalsIgnoreCase(pdfFile.name)) {
            // Keeps everything up to and including the last slash and adds ".pdf": /a/b/old.pdf
            // renamed to new gives /a/b/new.pdf. A typed ".pdf" would therefore appear twice.
            String newPath = pdfFile.path.substring(0, pdfFile.path.lastIndexOf("/") + 1) + newName + ".pdf";
            File newFile = new File(newPath);
            // An existing file is never overwritten; the error appears and the text is selected so
            // it can be retyped.
            if (newFile.exists()) {
                ((TextInputLayout) binding.nameInputLayout).setError(activity.getString(R.string.file_already_exist));
                ((EditText) binding.nameEditText).selectAll();
                return;
            }
            // If the rename fails, the method returns with the dialog open and changes no store
            // and no model.
            if (!new File(pdfFile.path).renameTo(newFile)) {
                return;
            }
            // The media scan broadcast announces the file under its new path, so media-indexing
            // apps can find it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(newFile));
            activity.sendBroadcast(intent);

            // An entry is copied only when present: an empty password, an empty favourite value or
            // page 0 means there is nothing to move. Every copy happens before the removes below,
            // so no value is lost in between.
            String password = activity.passwordPrefs.getString(pdfFile.path);
            if (!password.isEmpty()) {
                activity.passwordPrefs.putString(newPath, password);
            }
            if (!activity.favoritePrefs.getString(pdfFile.path).isEmpty()) {
                activity.favoritePrefs.putString(newPath, newPath);
            }
            int page = activity.scrollPrefs.getInt(pdfFile.path);
            if (page != 0) {
                activity.scrollPrefs.putInt(newPath, page);
            }
            // The old keys are removed from all three stores even when nothing was copied.
            activity.passwordPrefs.remove(pdfFile.path);
            activity.favoritePrefs.remove(pdfFile.path);
            activity.scrollPrefs.remove(pdfFile.path);

            pdfFile.name = newName;
            pdfFile.path = newPath;
            activity.binding.tvTitle.setText(newName);
            // Setting the adapter again rebuilds the pages so they use the new path, and the
            // current position is then set back.
            activity.binding.pdfPager.setAdapter(activity.pdfAdapter);
            activity.binding.pdfPager.setCurrentItem(activity.currentPosition);
        }
        dialog.dismiss();
    }
}
