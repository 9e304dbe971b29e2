/*
 * Handles two clicks on the notes screen: kind 0 reveals the options panel if it is gone, and any
 * other kind closes the notes dialog.
 */
package app.backup.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener
{
  public final int kind;
  
  public final PdfListActivity activity;
  
  public DialogClickListener(PdfListActivity activity, int kind)
  {
    this.kind = kind;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
	  switch (kind) {
		  case 0:
			if (activity.notesBinding.optionsPanel.getVisibility() == View.GONE) {
				activity.notesBinding.optionsPanel.setVisibility(View.VISIBLE);
			}
			return;
		  default:
			Dialog notesDialog = activity.notesDialog;
			// With no dialog, neither the dismiss nor the keyboard hiding happens.
			if (notesDialog != null) {
				notesDialog.dismiss();
				activity.hideKeyboardForFocusedField();
			}
	}
  }
}
