package app.backup.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Kind 0 reveals the notes options panel. Any other kind closes the notes dialog.
 */
public final class DialogClickListener implements View.OnClickListener
{
  public final int kind;
  
  public final PdfListActivity fragment;
  
  public DialogClickListener(PdfListActivity fragment, int kind)
  {
    this.kind = kind;
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
	  switch (kind) {
		  case 0:
			PdfListActivity activity = fragment;
			if (activity.notesBinding.optionsPanel.getVisibility() == View.GONE) {
				activity.notesBinding.optionsPanel.setVisibility(View.VISIBLE);
			}
			return;
		  default:
			PdfListActivity actv = fragment;
			Dialog notesDialog = actv.notesDialog;
			// With no dialog, nothing happens and the keyboard is not hidden.
			if (notesDialog != null) {
				notesDialog.dismiss();
				actv.hideKeyboardForFocusedField();
			}
	}
  }
}
