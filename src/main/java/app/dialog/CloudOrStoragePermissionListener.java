/*
 * Handles two unrelated clicks chosen by mode, through three Object fields whose real types depend
 * on it. Mode 0 comes from a PDF row's bottom sheet and routes a cloud save. Online and signed in,
 * it opens the save dialog. Online but signed out, it opens CloudBackupActivity. Offline, it shows
 * a toast. The sheet closes in all three cases. Any other mode sends the user to the
 * all-files-access settings screen on Android 11 and later, then dismisses the permission dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.soltavo.pdfreadereditor.R;
import app.backup.ui.PdfListActivity;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CloudOrStoragePermissionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    /**
     * A BottomSheetDialog in mode 0; otherwise the ActivityResultLauncher used to open the
     * settings screen.
     */
    public final Object sheet;
    /**
     * The PdfFileModel to save in mode 0; otherwise the permission Dialog to close.
     */
    public final Object extra;
    
    public CloudOrStoragePermissionListener(final Object target, final Object sheet, final Object extra, final int mode) {
        this.mode = mode;
        this.target = target;
        this.sheet = sheet;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                AllPdfListAdapter adapter = (AllPdfListAdapter) this.target;
                BottomSheetDialog sheet = (BottomSheetDialog) this.sheet;
                PdfFileModel pdfFile = (PdfFileModel) this.extra;
                if (adapter.activity.isNetworkConnected()) {
                    if (adapter.activity.isSignedIn()) {
                        adapter.activity.showSaveDialog(pdfFile);
                    } else {
                        Intent intent = new Intent(adapter.activity, CloudBackupActivity.class);
                        // Tags the launch with isFrom set to allPdfList, the same value
                        // OpenPdfClickListener passes to the viewer.
                        intent.putExtra("isFrom", "allPdfList");
                        adapter.activity.startActivity(intent);
                    }
                } else {
                    adapter.activity.showToast(adapter.activity.getString(R.string.no_internet));
                }

                sheet.dismiss();
            }
            default -> {
                PdfListActivity activity = (PdfListActivity) this.target;
                ActivityResultLauncher<Intent> manageActivityLauncher = (ActivityResultLauncher<Intent>) this.sheet;
                Dialog permissionDialog = (Dialog) this.extra;
                // Below API 30 no settings screen is launched, and only the dialog is dismissed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        intent.addCategory("android.intent.category.DEFAULT");
                        // The package: URI points the settings screen at this app's own entry.
                        intent.setData(Uri.parse(String.format("package:%s", activity.getApplicationContext().getPackageName())));
                        manageActivityLauncher.launch(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                        manageActivityLauncher.launch(intent);
                    }
                }
                permissionDialog.dismiss();
            }
        }
    }
}
