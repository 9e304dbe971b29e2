/*
 * Saves the four note fields into notesPrefs under keys notes1 to notes4 when the notes dialog
 * closes. NotesShowListener reads the same keys back when it opens.
 */
package app.backup.ui;

import android.content.DialogInterface;

public final class NotesDismissListener implements DialogInterface.OnDismissListener
{
  public final PdfListActivity activity;
  
  public NotesDismissListener(PdfListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onDismiss(DialogInterface dialogInterface)
  {
	  
    // Each key is overwritten on every dismiss, including with an empty string when a note is
    // blank.
    String noteText = activity.notesBinding.note1.getText().toString();
    activity.notesPrefs.putString("notes1", noteText);
    noteText = activity.notesBinding.note2.getText().toString();
    activity.notesPrefs.putString("notes2", noteText);
    noteText = activity.notesBinding.note3.getText().toString();
    activity.notesPrefs.putString("notes3", noteText);
    noteText = activity.notesBinding.note4.getText().toString();
    activity.notesPrefs.putString("notes4", noteText);
  }
}
