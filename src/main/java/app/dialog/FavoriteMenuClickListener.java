/*
 * Opens a bottom sheet with a reduced set of actions for one favourite PDF. It hides the soft
 * keyboard, inflates BottomSheetBinding, sets it as the sheet content on a transparent background
 * and registers a kind 0 show listener that expands the sheet. Seven options are hidden, and the
 * favourite option is relabelled to remove the item from favourites. Listeners are attached only
 * to the favourite, cancel, details and share options, and each listener gets the sheet so it can
 * close it.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.soltavo.pdfreadereditor.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.databinding.BottomSheetBinding;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

public final class FavoriteMenuClickListener implements View.OnClickListener {
    public final PdfFileModel item;
    public final int position;
    public final PdfListAdapter adapter;

    public FavoriteMenuClickListener(PdfListAdapter adapter, PdfFileModel item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (adapter.activity.getCurrentFocus() != null) {
                adapter.activity.hideSoftKeyboard(adapter.activity.getCurrentFocus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final BottomSheetDialog sheet = new BottomSheetDialog(adapter.context);
        LayoutInflater layoutInflater = LayoutInflater.from(adapter.context);
        final BottomSheetBinding binding = BottomSheetBinding.inflate(layoutInflater);

        sheet.setContentView(binding.root);
        /*for set transparent background on bottomSheet*/
        ((View) binding.root.getParent()).setBackgroundColor(adapter.context.getResources().getColor(android.R.color.transparent));
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) binding.root.getParent());
        // Kind 0 makes BottomSheetShowListener2 cast the target to BottomSheetBinding, which
        // matches the binding passed here.
        sheet.setOnShowListener(new BottomSheetShowListener2(behavior, binding, 0));

        // These seven file actions are hidden in the favourites view.
        binding.printOption.setVisibility(View.GONE);
        binding.moveOption.setVisibility(View.GONE);
        binding.renameOption.setVisibility(View.GONE);
        binding.deleteOption.setVisibility(View.GONE);
        binding.mergeOption.setVisibility(View.GONE);
        binding.lockOption.setVisibility(View.GONE);
        binding.cloudOption.setVisibility(View.GONE);

        binding.favoriteOption.setText(adapter.context.getString(R.string.remove_from_favorite));
        // The relabelled option keeps its handler, which receives the item, its position and the
        // sheet.
        binding.favoriteOption.setOnClickListener(new RenameDeleteClickListener(adapter, item, position, sheet));
        binding.cancelOption.setOnClickListener(new SheetDismissClickListener(sheet, 0));
        // Kind 1 is passed to the details listener together with the sheet that opened it.
        binding.detailsOption.setOnClickListener(new PdfDetailsDialogListener(adapter, sheet, item, position, 1));

        // Kind 1 is the share path; the Drive menu uses kind 2 for downloading.
        binding.shareOption.setOnClickListener(new ShareOrDownloadClickListener(adapter, item, sheet, 1));

        sheet.show();
    }
}
