/*
 * Handles the confirm tap of a delete dialog for one PDF entry. It removes the file from disk,
 * then clears the file's saved preferences and its row in the adapter's list, and reports the
 * outcome with a toast. The dialog is dismissed on every path.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.AllPdfListActivity;

import java.io.File;
import java.util.Objects;

import app.handlers.AllPdfListPermissionCallback;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

public final class DeleteFileClickListener implements View.OnClickListener {
	public final AllPdfListAdapter adapter;
	public final PdfFileModel item;
	public final int position;
	public final Dialog dialog;

	public DeleteFileClickListener(AllPdfListAdapter adapter, PdfFileModel item,
	                        int position, Dialog dialog) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Throws NullPointerException before touching the file when no adapter was given.
		Objects.requireNonNull(adapter);
		File file = new File(item.path);
		if (file.exists()) {
			boolean actuallyDeleted = file.delete();
			if (actuallyDeleted) {
				// Asks the media scanner to rescan the now-missing path, so media indexes drop the
				// deleted file.
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(file));
				adapter.context.sendBroadcast(intent);
				// Guards against a stale position. Cleanup and the success toast run only when the
				// stored row index still fits the list, so a deleted file with an out-of-range
				// position shows no toast at all.
				if (position != RecyclerView.NO_POSITION && position < adapter.pdfList.size()) {
					adapter.favoritePrefs.remove(item.path);
					adapter.passwordPrefs.remove(item.path);
					adapter.scrollPrefs.remove(item.path);

					adapter.pdfList.remove(position);
					adapter.notifyItemRemoved(position);
					// Rebinds the rows from the removed index onward, because those rows were
					// bound with their old positions, as this listener stores one.
					adapter.notifyItemRangeChanged(position, adapter.getItemCount());

					// In search results the full list is also refreshed through the activity held
					// by the listener, which must then be an AllPdfListPermissionCallback.
					if (adapter.label.equals("searchList")) {
						AllPdfListActivity activity =
							((AllPdfListPermissionCallback) adapter.listener).activity;
						activity.refreshList(false);
					}
					Toast.makeText(adapter.context, adapter.context.getString(R.string
						.successfully_delete), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(adapter.context, adapter.context.getString(R.string
					.file_cant_delete), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(adapter.context, adapter.context.getString(R.string
				.file_not_exist), Toast.LENGTH_SHORT).show();
		}
		dialog.dismiss();
	}
}
