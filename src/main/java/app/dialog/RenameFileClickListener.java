/*
 * Confirms a rename from the rename dialog. It builds a new path in the same folder from the
 * entered name plus ".pdf", renames the file on disk, sends the new file to the media scanner,
 * moves the per-file preferences to the new path, and updates the model and its row. An empty name
 * does nothing and leaves the dialog open, while a name equal to the current one ignoring case
 * just closes the dialog. If the target exists, an error appears on the input and the dialog stays
 * open. If the old file is missing or renameTo fails, the click returns quietly with the dialog
 * still open.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.app.binding.RenameDialogBinding;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

public final class RenameFileClickListener implements View.OnClickListener {
    public final RenameDialogBinding binding;
    public final PdfFileModel pdfFile;
    public final Dialog dialog;
    public final AllPdfListAdapter adapter;
    public final int position;

    public RenameFileClickListener(final AllPdfListAdapter adapter, final PdfFileModel pdfFile, final RenameDialogBinding binding, final int position, final Dialog dialog) {
        this.adapter = adapter;
        this.pdfFile = pdfFile;
        this.binding = binding;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.d(adapter.logTag, "initRenameDialogClick: >>>> " + pdfFile.path);
        // The logged prefix is the folder part that the new path keeps.
        Log.d(adapter.logTag, "initRenameDialogClick: >>>> " + pdfFile.path.substring(0, pdfFile.path.lastIndexOf("/") + 1));
        if (!((EditText) binding.nameEditText).getText().toString().isEmpty()) {
            // The comparison ignores case, so changing only the letter case skips the rename and
            // just closes the dialog.
            if (!((EditText) binding.nameEditText).getText().toString().equalsIgnoreCase(pdfFile.name)) {
                File oldFile = new File(pdfFile.path);
                // Example: path /docs/a.pdf and input b give lastIndexOf("/") = 5, prefix /docs/
                // and new path /docs/b.pdf. A path with no slash gives -1 and an empty prefix, so
                // the result is just b.pdf. The extension is always added, so an input already
                // ending in .pdf becomes .pdf.pdf.
                String newPath = pdfFile.path.substring(0, pdfFile.path.lastIndexOf("/") + 1) + ((EditText) binding.nameEditText).getText().toString() + ".pdf";
                File newFile = new File(newPath);
                // On a name clash the dialog stays open with the error, which
                // ClearErrorTextWatcher clears on the next edit.
                if (newFile.exists()) {
                    ((TextInputLayout) binding.nameInputLayout).setError(adapter.context.getString(R.string.file_already_exist));
                    ((EditText) binding.nameEditText).selectAll();
                    ((EditText) binding.nameEditText).requestFocus();
                    return;
                }
                if (!oldFile.exists() || !oldFile.renameTo(newFile)) {
                    return;
                }

                // Only the new file is sent to the media scanner.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(newFile);
                intent.setData(contentUri);
                adapter.context.sendBroadcast(intent);

                // move the stored password, favorite flag and scroll position to the new path
                String password = adapter.passwordPrefs.getString(pdfFile.path);
                String favorite = adapter.favoritePrefs.getString(pdfFile.path);
                int scrollY = adapter.scrollPrefs.getInt(pdfFile.path);
                // An empty stored password or favorite counts as no entry and is not copied, and a
                // scroll value of 0 is not copied either.
                if (!password.isEmpty())
                    adapter.passwordPrefs.putString(newPath, password);
                if (!favorite.isEmpty()) {
                    adapter.favoritePrefs.putString(newPath, newPath);
                    adapter.favoritePrefs.remove(pdfFile.path);
                }
                if (scrollY != 0)
                    adapter.scrollPrefs.putInt(newPath, scrollY);
                // Old keys are removed after copying. Scroll and password keys are always removed,
                // while the favorite key is removed only inside its branch.
                adapter.scrollPrefs.remove(pdfFile.path);
                adapter.passwordPrefs.remove(pdfFile.path);
                pdfFile.name = ((EditText) binding.nameEditText).getText().toString();
                // The model is changed only after the preferences move, so the reads above still
                // use the old path as their key.
                pdfFile.path = newPath;
                // refresh the single changed row
                adapter.notifyItemChanged(position);
            }
            dialog.dismiss();
        }
    }
}
