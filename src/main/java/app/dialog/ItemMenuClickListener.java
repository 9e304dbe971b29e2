/*
 * Opens the per-file action menu as a bottom sheet when a row's menu button is tapped. Each tap
 * builds a new dialog from BottomSheetBinding and sets the favorite label from the item's current
 * state. It then gives every option its own listener. Each listener holds the adapter, the dialog
 * or this item, and some also hold the row position, so they act on the row as it was when this
 * listener was created.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.soltavo.pdfreadereditor.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import app.databinding.BottomSheetBinding;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

public final class ItemMenuClickListener implements View.OnClickListener {
	public final AllPdfListAdapter adapter;
	public final PdfFileModel item;
	public final int position;

	public ItemMenuClickListener(AllPdfListAdapter adapter, PdfFileModel item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Objects.requireNonNull(adapter);
		// Hides the keyboard first; any exception is printed and ignored so the menu still opens.
		try {
			if (adapter.activity.getCurrentFocus() != null) {
				adapter.activity.hideSoftKeyboard(adapter.activity.getCurrentFocus());
			}
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}

		BottomSheetDialog bottomSheetDialog =
			new BottomSheetDialog(adapter.context);
		BottomSheetBinding bottomSheetView = BottomSheetBinding.inflate(
			LayoutInflater.from(adapter.context));
		bottomSheetDialog.setContentView(bottomSheetView.root);

		((View) bottomSheetView.root.getParent()).setBackgroundColor(
			adapter.context.getResources().getColor(android.R.color.transparent));
		// The sheet's container is the content root's parent, which only exists after
		// setContentView. Its background is made transparent above, and its behavior is handed to
		// the show listener below.
		BottomSheetBehavior behavior = BottomSheetBehavior.from((View)
			bottomSheetView.root.getParent());

		bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(behavior,
			bottomSheetView));
		bottomSheetDialog.setOnDismissListener(EmptyDismissListener.instance);

		// Only the exact string "yes" counts as a favorite; any other value offers adding it
		// instead.
		if (item.favorite.equals("yes")) {
			bottomSheetView.favoriteOption.setText(adapter.context.getString(
				R.string.remove_from_favorite));
		} else {
			bottomSheetView.favoriteOption.setText(adapter.context.getString(R.string.add_to_favorite));
		}

		bottomSheetView.cancelOption.setOnClickListener(new ActionClickListener(bottomSheetDialog, 0));

		bottomSheetView.favoriteOption.setOnClickListener(new FavoriteToggleListener(adapter, item,
			bottomSheetView, position, bottomSheetDialog));
		bottomSheetView.deleteOption.setOnClickListener(new PdfDetailsDialogListener(adapter,
			bottomSheetDialog, item, position, 0));

		bottomSheetView.detailsOption.setOnClickListener(new ShareOrDownloadClickListener(adapter,
			bottomSheetDialog, item));
		bottomSheetView.shareOption.setOnClickListener(new ShareClickListener(adapter, item,
			bottomSheetDialog));

		bottomSheetView.renameOption.setOnClickListener(new RenameDeleteClickListener(adapter,
			bottomSheetDialog, item, position));

		bottomSheetView.cloudOption.setOnClickListener(new CloudOrStoragePermissionListener(
			adapter, bottomSheetDialog, item, 0));

		// Every option listener is attached before showing, so no tap can reach an unwired option.
		bottomSheetDialog.show();
	}
}
