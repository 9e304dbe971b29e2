/*
 * Routes a click to one of eight actions, chosen by the kind set at construction. Each branch
 * casts the same target to a different screen type: the search field icon, home fragment, restore
 * screen, PDF viewer, backup creator, cloud backup screen, backup browser or notes list. Every
 * branch returns after its own work, so only one action runs per click. Kinds 2 and 3 act only
 * when the screen reports a network connection, and show a no-internet toast otherwise.
 */
package app.backup.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.handlers.UploadOrHideControlsRunnable;

import app.pdf.ui.HomeFragment;
import app.widget.ClearTextEndIcon;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.AllPdfListActivity;
import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.soltavo.pdfreadereditor.ui.CreateBackupActivity;
import com.soltavo.pdfreadereditor.ui.PdfViewActivity;
import com.soltavo.pdfreadereditor.ui.RestoreBackupActivity;

/**
 * The target's type depends on kind, and the default kind expects a ClearTextEndIcon. The wrong
 * target type throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener
{
  /**
   * Values 0 to 6 each select their own branch, and any other value falls to the default branch,
   * which clears a search field.
   */
  public final int kind;
  
  /**
   * Held as Object so one listener type can serve every screen. Each branch casts it again at the
   * point of use.
   */
  public final Object target;
  
	public ActionClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	  
	@Override
	public final void onClick(View view) {
		String noteText;
		EditText noteField;
		
		switch (kind) {
			default:
				// If the icon has no EditText, nothing happens, not even refreshState. Otherwise
				// the text is emptied first, so refreshState sees the cleared field.
				EditText searchInput = ((ClearTextEndIcon)target).editText;
				if (searchInput != null) {
					Editable text = searchInput.getText();
					if (text != null) {
						text.clear();
					}
					((ClearTextEndIcon)target).refreshState();
				}
			
				return;
				
			case 6:
				// requireActivity throws IllegalStateException when the fragment is not attached,
				// so this kind must only fire while the fragment is on screen.
				Intent intentActivity = new Intent(((HomeFragment)target).requireActivity(), AllPdfListActivity.class);
				((HomeFragment)target).startActivity(intentActivity);
			
				return;
				
			// Kind 5 hands the click to the restore screen's own back handling.
			case 5:
				((RestoreBackupActivity)target).onBackPressed();
				return;
				
			case 4:
				// This toggles the requested orientation between portrait and landscape. The icon
				// shows the next action.
				if(((PdfViewActivity)target).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					((PdfViewActivity)target).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					((PdfViewActivity)target).binding.fullscreenButton.setImageResource(R.drawable.ic_fullscreen);
				} else {
					((PdfViewActivity)target).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					((PdfViewActivity)target).binding.fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit);
				}
			
				((PdfViewActivity)target).openPdf();
				return;
				
			case 3:			
				// The static flags and the three visibility changes happen before the runnable is
				// queued on the shared static executor. The progress bar and cancel text are shown
				// and the start text is hidden. Offline, none of this state changes.
				if (((CreateBackupActivity)target).isNetworkConnected()) {
					CreateBackupActivity.uploadStopped = false;
					CreateBackupActivity.uploadRunning = true;
					((CreateBackupActivity)target).binding.horiProgressBar.setVisibility(View.VISIBLE);
					((CreateBackupActivity)target).binding.tvBackupStart.setVisibility(View.GONE);
					((CreateBackupActivity)target).binding.tvBackupCancel.setVisibility(View.VISIBLE);
					CreateBackupActivity.executor.execute(new UploadOrHideControlsRunnable((CreateBackupActivity)target, 1));
				} else {
					((CreateBackupActivity)target).showToast(((CreateBackupActivity)target).getString(R.string.no_internet));
				}
				
				return;
				
			case 2:
				// The restore screen opens only when connected. Otherwise a toast shows and the
				// screen stays where it is.
				if (((CloudBackupActivity)target).isNetworkConnected()) {
					((CloudBackupActivity)target).startActivity(new Intent((CloudBackupActivity)target, RestoreBackupActivity.class));
				} else {
					((CloudBackupActivity)target).showToast(((CloudBackupActivity)target).getString(R.string.no_internet));
				}
			
				return;
				
			// Kind 1 closes search mode: it hides the search layout, shows the toolbar again,
			// empties and unfocuses the input, then hides the keyboard for that input.
			case 1:
				((BrowseBackupActivity)target).binding.searchLayout.setVisibility(View.GONE);
				((BrowseBackupActivity)target).binding.toolbarLayout.setVisibility(View.VISIBLE);
				((BrowseBackupActivity)target).binding.searchInput.setText("");
				((BrowseBackupActivity)target).binding.searchInput.clearFocus();
				((BrowseBackupActivity)target).hideSoftKeyboard(((BrowseBackupActivity)target).binding.searchInput);
				
				return;
				
			case 0:
				// focusedField 0 to 3 picks note1 to note4, and any other value does nothing. An
				// empty note is never shared. For example, focusedField 2 with note3 holding
				// "milk" calls shareText("Share Note 3", "milk", note3).
				switch (((PdfListActivity)target).focusedField) {
					default:
						return;
						
					case 3:
						if (!((PdfListActivity)target).notesBinding.note4.getText().toString().isEmpty()) {
							noteText = ((PdfListActivity)target).notesBinding.note4.getText().toString();
							noteField = ((PdfListActivity)target).notesBinding.note4;
							((PdfListActivity)target).shareText("Share Note 4", noteText, noteField);
							return;
						}
						return;
						
					case 2:
						if (!((PdfListActivity)target).notesBinding.note3.getText().toString().isEmpty()) {
							noteText = ((PdfListActivity)target).notesBinding.note3.getText().toString();
							noteField = ((PdfListActivity)target).notesBinding.note3;
							((PdfListActivity)target).shareText("Share Note 3", noteText, noteField);
							return;
						}
						return;
						
					case 1:
						if (!((PdfListActivity)target).notesBinding.note2.getText().toString().isEmpty()) {
							noteText = ((PdfListActivity)target).notesBinding.note2.getText().toString();
							noteField = ((PdfListActivity)target).notesBinding.note2;
							((PdfListActivity)target).shareText("Share Note 2", noteText, noteField);
							return;
						}
						return;
						
					case 0:
						if (!((PdfListActivity)target).notesBinding.note1.getText().toString().isEmpty()) {
							noteText = ((PdfListActivity)target).notesBinding.note1.getText().toString();
							noteField = ((PdfListActivity)target).notesBinding.note1;
							((PdfListActivity)target).shareText("Share Note 1", noteText, noteField);
							return;
						}
				}
		}
  }
}
