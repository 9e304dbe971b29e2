/*
 * Routes toolbar and dialog clicks by kind, casting target to the screen each kind serves. The
 * default kind checks connectivity from a settings fragment and opens cloud backup only when
 * online. Kind 5 submits a typed PDF password, and kind 4 and kind 2 go back, with kind 2 hiding
 * the keyboard first. Kind 3 signs out of the cloud account. Kind 1 opens search, and kind 0 hides
 * the notes options panel.
 */
package app.backup.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import app.pdf.ui.SettingsFragment;
import app.handlers.CloudSignInCallback;
import state.ViewerState;

import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.ui.AllPdfListActivity;
import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.soltavo.pdfreadereditor.ui.PdfViewActivity;

public final class ToolbarClickListener implements View.OnClickListener
{
  public final int kind;
  
  
  /**
   * Its type must match kind, or the cast in onClick throws ClassCastException.
   */
  public final Object target;
  
  
  public ToolbarClickListener(Object target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }
  
  	@Override
  	public final void onClick(View view) {
		switch (kind) {
			default:
				Context context = ((SettingsFragment)target).requireContext();
				ConnectivityManager connectivityManager = null;
				boolean isOnline = false;
			
				try {
					connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);					
					// Online means mobile or Wi-Fi reports CONNECTED. getNetworkInfo returns null
					// for a type the device lacks, and the resulting exception sends control to
					// the catch.
					if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) isOnline =true;
					
				} catch (Exception e) {
					// Per-type lookup failed, fall back to the active network
					NetworkInfo activeNetwork = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
					// No active network counts as offline.
					if (activeNetwork != null && activeNetwork.isConnected()) {
						isOnline = true;
					}
				}
			
				// Offline shows a toast and stays put. Online opens the cloud backup screen.
				if (!isOnline) {
					Toast.makeText(((SettingsFragment)target).requireContext(), ((SettingsFragment)target).requireContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
				} else {
					((SettingsFragment)target).startActivity(new Intent(((SettingsFragment)target).requireContext(), CloudBackupActivity.class));
				}
				
				return;
				
			case 5:
				// An empty password is ignored, and the dialog flag stays as it was.
				if (!((EditText)((PdfViewActivity)target).passwordDialogBinding.etPassword).getText().toString().isEmpty()) {
					((PdfViewActivity)target).showPasswordDialog = false;
					// The password is stored statically before openPdf is called.
					ViewerState.savedPassword = ((EditText)((PdfViewActivity)target).passwordDialogBinding.etPassword).getText().toString();
					((PdfViewActivity)target).openPdf();
				}
			
				return;
				
			case 4:
				((ComponentActivity)target).onBackPressed();
				return;
				
			case 3:
                ((CloudBackupActivity)target).buildSignInClient().signOut().addOnCompleteListener(new CloudSignInCallback((CloudBackupActivity)target));
				
				return;
				
			case 2:
				// The keyboard is hidden only when some view in the window holds focus, and this
				// happens before going back.
				if (((BrowseBackupActivity)target).getWindow().getCurrentFocus() != null) {
					((BrowseBackupActivity)target).hideSoftKeyboard(((BrowseBackupActivity)target).getWindow().getCurrentFocus());
				}
			
				((BrowseBackupActivity)target).onBackPressed();
				return;
				
			case 1:
				((AllPdfListActivity)target).binding.searchLayout.setVisibility(View.VISIBLE);
				((AllPdfListActivity)target).binding.toolbarLayout.setVisibility(View.GONE);
				((AllPdfListActivity)target).binding.searchEditText.requestFocus();
				((AllPdfListActivity)target).showSoftKeyboard(((AllPdfListActivity)target).binding.searchEditText);
				
				return;
				
			case 0:
				// The reverse of DialogClickListener kind 0: the panel is hidden only if it is
				// visible.
				if (((PdfListActivity)target).notesBinding.optionsPanel.getVisibility() == View.VISIBLE) {
					((PdfListActivity)target).notesBinding.optionsPanel.setVisibility(View.GONE);
				}
			
				return;
		}
  }
}
