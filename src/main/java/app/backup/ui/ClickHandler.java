/*
 * Handles taps across the reader, backup and list screens. These include copying the current notes
 * tab to the clipboard, opening backup browsing when online, showing the notes dialog, and
 * building the viewer's bottom sheet of actions. Others cancel a restore, clear a bookmark search,
 * open PDF management, and toggle password visibility. Most branches read or change public fields
 * and bindings of the target directly, so state set elsewhere decides what a tap does; for
 * example, focusedField is written by TabListener. Branch 3 inflates and wires a new bottom sheet
 * on every tap.
 */
package app.backup.ui;

import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.soltavo.pdfreadereditor.ui.FavPdfViewActivity;
import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;
import com.soltavo.pdfreadereditor.ui.PdfViewActivity;
import com.soltavo.pdfreadereditor.ui.RestoreBackupActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.widget.PasswordToggleEndIcon;

import app.dialog.BottomSheetShowListener2;
import app.dialog.SheetDismissClickListener;

import androidx.viewbinding.ViewBindings;

import app.databinding.PdfDetailsDialogBinding;

import app.handlers.DarkModeClickListener;
import app.handlers.PdfViewDismissListener;
import app.handlers.SharePasswordClickListener;
import app.handlers.ShareClickListener;

import app.pdf.ui.BookmarkFragment;
import app.pdf.ui.HomeFragment;

import state.ViewerState;

/**
 * One listener type for several screens: kind picks the branch, and target must be the type that
 * branch casts to, or the click throws ClassCastException. Kinds 0 to 6 are handled; any other
 * value treats target as a PasswordToggleEndIcon.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PdfListActivity activity = (PdfListActivity) target;
                String label, text;
                // focusedField picks which of note1 to note4 is copied. An empty note, or any
                // value outside 0 to 3, returns without touching the clipboard. For example,
                // focusedField 2 with note3 holding "abc" copies "abc" under the label "Notes 3".
                switch (activity.focusedField) {
                    case 0:
                        if (activity.notesBinding.note1.getText().toString().isEmpty())
                            return;
                        text = activity.notesBinding.note1.getText().toString();
                        label = "Notes 1";
                        break;
                    case 1:
                        if (activity.notesBinding.note2.getText().toString().isEmpty())
                            return;
                        text = activity.notesBinding.note2.getText().toString();
                        label = "Notes 2";
                        break;
                    case 2:
                        if (activity.notesBinding.note3.getText().toString().isEmpty())
                            return;
                        text = activity.notesBinding.note3.getText().toString();
                        label = "Notes 3";
                        break;
                    case 3:
                        if (activity.notesBinding.note4.getText().toString().isEmpty())
                            return;
                        text = activity.notesBinding.note4.getText().toString();
                        label = "Notes 4";
                        break;
                    default:
                        return;
                }
                activity.copyToClipboard(label, text);
                break;
            }
            case 1: {
                CloudBackupActivity activity = (CloudBackupActivity) target;
                // Offline taps only show the no_internet toast; the browse screen starts only when
                // isNetworkConnected returns true.
                if (activity.isNetworkConnected()) {
                    activity.startActivity(new Intent(activity, BrowseBackupActivity.class));
                } else {
                    activity.showToast(activity.getString(R.string.no_internet));
                }
                break;
            }
            case 2: {
                FavPdfViewActivity activity = (FavPdfViewActivity) target;
                // The notes dialog receives the activity's own preferences object.
                activity.showNotesDialog(activity.preferences);
                break;
            }
            case 3: {
                PdfViewActivity activity = (PdfViewActivity) target;
                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                // Inflated with no parent and attachToRoot false; the view is attached later by
                // dialog.setContentView.
                View root = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_pdf_view, null, false);
                // Id of the view being looked up, reported if it is missing
                int missingId = R.id.bottomdialog;
                LinearLayout bottomDialog = (LinearLayout) ViewBindings.findChildViewById(root, R.id.bottomdialog);
                if (bottomDialog != null) {
                    // Each view found moves missingId on to the next lookup. When the chain falls
                    // through, missingId names the first absent view; for example, if tv_share is
                    // missing, it holds R.id.tv_share.
                    missingId = R.id.tv_cancel;
                    TextView cancelView = (TextView) ViewBindings.findChildViewById(root, R.id.tv_cancel);
                    if (cancelView != null) {
                        missingId = R.id.tv_dark_light_mode;
                        TextView modeView = (TextView) ViewBindings.findChildViewById(root, R.id.tv_dark_light_mode);
                        if (modeView != null) {
                            missingId = R.id.tv_share;
                            TextView shareView = (TextView) ViewBindings.findChildViewById(root, R.id.tv_share);
                            if (shareView != null) {
                                missingId = R.id.tv_share_password;
                                TextView sharePasswordView = (TextView) ViewBindings.findChildViewById(root, R.id.tv_share_password);
                                if (sharePasswordView != null) {
                                    CoordinatorLayout coordinator = (CoordinatorLayout) root;
                                    PdfDetailsDialogBinding binding = new PdfDetailsDialogBinding(coordinator, bottomDialog,
                                            cancelView, modeView, shareView, sharePasswordView);
                                    // The coordinator only gets a parent once setContentView has
                                    // run. That is why clearing the container's background and the
                                    // BottomSheetBehavior.from lookup both come after this call.
                                    dialog.setContentView(coordinator);
                                    ((View) coordinator.getParent())
                                            .setBackgroundColor(activity.getResources()
                                            .getColor(android.R.color.transparent));
                                    BottomSheetBehavior behavior = BottomSheetBehavior.from((View) coordinator.getParent());
                                    // The show listener gets the behavior and binding so the sheet
                                    // can be set up once it is visible; the dismiss listener
                                    // reports back to the activity.
                                    dialog.setOnShowListener(new BottomSheetShowListener2(behavior, binding, 2));
                                    dialog.setOnDismissListener(new PdfViewDismissListener(activity));
                                    // The label offers the opposite of the current
                                    // ViewerState.nightMode: light_mode while night mode is on,
                                    // dark_mode otherwise.
                                    modeView.setText(activity.getString(ViewerState.nightMode ? R.string.light_mode : R.string.dark_mode));
                                    // Each action gets the dialog so it can close the sheet; share
                                    // and dark mode also get the activity they act on.
                                    cancelView.setOnClickListener(new SheetDismissClickListener(dialog, 3));
                                    modeView.setOnClickListener(new DarkModeClickListener(activity, dialog, 1));
                                    shareView.setOnClickListener(new ShareClickListener(activity, dialog, 1));
                                    sharePasswordView.setOnClickListener(new SharePasswordClickListener(activity, dialog));
                                    dialog.show();
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. The exception message carries the full
                // resource name of the first missing view.
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 4: {
                RestoreBackupActivity activity = (RestoreBackupActivity) target;
                // The stop is recorded in RestoreBackupActivity's static flags, not on the
                // instance, and both flags change together. The start button then comes back, and
                // the progress bar is hidden with INVISIBLE so it keeps its layout space. The
                // cancel button is removed with GONE.
                RestoreBackupActivity.restoreStopped = true;
                RestoreBackupActivity.restoreRunning = false;
                activity.binding.tvRestoreStart.setVisibility(View.VISIBLE);
                activity.binding.horiProgressBar.setVisibility(View.INVISIBLE);
                activity.binding.tvRestoreCancel.setVisibility(View.GONE);
                break;
            }
            case 5: {
                BookmarkFragment fragment = (BookmarkFragment) target;
                // The search text is cleared, the cancel control hidden and focus dropped before
                // the keyboard is hidden. The window token for hiding comes from the search field
                // itself.
                fragment.binding.searchField.setText("");
                fragment.binding.llCancelSearch.setVisibility(View.GONE);
                fragment.binding.searchField.clearFocus();
                InputMethodManager imm = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(fragment.binding.searchField.getWindowToken(), 0);
                break;
            }
            case 6: {
                HomeFragment fragment = (HomeFragment) target;
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the tap arrives.
                fragment.startActivity(new Intent(fragment.requireActivity(), ManagePdfActivity.class));
                break;
            }
            default: {
                PasswordToggleEndIcon passwordField = (PasswordToggleEndIcon) target;
                TextView textView = passwordField.textView;
                // With no text view bound there is nothing to toggle, so the tap does nothing.
                if (textView != null) {
                    // Changing the transformation method can move the cursor, so the selection end
                    // is read first and restored after. A negative value, meaning no selection, is
                    // not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    boolean isPasswordTypeNow = textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                    // Toggles the mask. If a PasswordTransformationMethod is in place, null
                    // replaces it and the text shows plainly; otherwise the shared password mask
                    // is applied.
                    PasswordTransformationMethod passwordTransformationMethod = (isPasswordTypeNow) ? null : PasswordTransformationMethod.getInstance();
                    textView.setTransformationMethod(passwordTransformationMethod);
                    if (selectionEnd >= 0) {
                        passwordField.textView.setSelection(selectionEnd);
                    }
                    // refresh runs after the switch, so it sees the new transformation method.
                    passwordField.refresh();
                }
                break;
            }
        }
    }
}
