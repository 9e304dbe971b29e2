/*
 * Shares one PDF through the system chooser when its menu option is tapped, then closes the bottom
 * sheet.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

public final class ShareClickListener implements View.OnClickListener {
	public final AllPdfListAdapter adapter;
	public final PdfFileModel item;
	public final BottomSheetDialog bottomSheet;

	public ShareClickListener(AllPdfListAdapter adapter, PdfFileModel item,
	                    BottomSheetDialog bottomSheet) {
		this.adapter = adapter;
		this.item = item;
		this.bottomSheet = bottomSheet;
	}

	@Override
	public void onClick(View v) {
		Objects.requireNonNull(adapter);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, item.uri);
		// setFlags replaces all flags, leaving only the read grant, so the chosen app can open
		// item.uri.
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setType("application/pdf");
		adapter.context.startActivity(Intent.createChooser(intent, "Share"));
		bottomSheet.dismiss();
	}
}
