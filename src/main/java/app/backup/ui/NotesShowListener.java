/*
 * Runs when the notes dialog appears, as the read side of the notes1 to notes4 keys that
 * NotesDismissListener writes. After loading, it selects the matching tab, hides the note buttons
 * and shows only the chosen note field. The cursor goes to the end of that field and it takes
 * focus. toggleKeyboard runs last whatever the field index is.
 */
package app.backup.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

/**
 * Loads the four notes from notesPrefs, then selects and focuses the one at focusedField.
 */
public final class NotesShowListener implements DialogInterface.OnShowListener
{
  public final PdfListActivity activity;
  
  public NotesShowListener(PdfListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface)
  {
	  
    activity.notesBinding.note1.setText(activity.notesPrefs.getString("notes1"));
    
    activity.notesBinding.note2.setText(activity.notesPrefs.getString("notes2"));
    
    activity.notesBinding.note3.setText(activity.notesPrefs.getString("notes3"));
    
    activity.notesBinding.note4.setText(activity.notesPrefs.getString("notes4"));
    
    // focusedField is both the tab index and the note index: 0 is note1 and 3 is note4.
    TabLayout.Tab tab = activity.notesBinding.tabLayout.getTabAt(activity.focusedField);
    activity.notesBinding.tabLayout.selectTab(tab, true);
    
    // Values outside 0 to 3 skip the field setup and go straight to toggleKeyboard.
    switch(activity.focusedField) {
	  default:
		break;
		
	  case 3:
		activity.hideNotesButtons();
		
		activity.notesBinding.note4.setVisibility(View.VISIBLE);
		
		EditText note4 = activity.notesBinding.note4;
		// A selection at the text length puts the cursor after the last character. For "abc", that
		// is position 3.
		int note4Length = note4.getText().length();
		note4.setSelection(note4Length);
		
		activity.notesBinding.note4.requestFocus();
		break;
		
	  case 2:
		activity.hideNotesButtons();
		
		activity.notesBinding.note3.setVisibility(View.VISIBLE);
		
		EditText note3 = activity.notesBinding.note3;
		int note3Length = note3.getText().length();
		note3.setSelection(note3Length);
		
		activity.notesBinding.note3.requestFocus();
		break;
		
	  case 1:
		activity.hideNotesButtons();
		
		activity.notesBinding.note2.setVisibility(View.VISIBLE);
		
		EditText note2 = activity.notesBinding.note2;
		int note2Length = note2.getText().length();
		note2.setSelection(note2Length);
		
		activity.notesBinding.note2.requestFocus();
		break;
		
	  case 0:
		activity.hideNotesButtons();
		
		activity.notesBinding.note1.setVisibility(View.VISIBLE);
		
		EditText note1 = activity.notesBinding.note1;
		int note1Length = note1.getText().length();
		note1.setSelection(note1Length);
		
		activity.notesBinding.note1.requestFocus();
	}
	
    // Runs after the field has focus, so the keyboard applies to the chosen note.
    activity.toggleKeyboard();
  }
}
