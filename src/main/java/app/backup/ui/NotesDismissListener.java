package app.backup.ui;

import android.content.DialogInterface;

/**
 * When the dialog closes, saves the four note fields under the keys that NotesShowListener reads
 * back.
 */
public final class NotesDismissListener implements DialogInterface.OnDismissListener
{
  public final PdfListActivity fragment;
  
  public NotesDismissListener(PdfListActivity fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onDismiss(DialogInterface dialogInterface)
  {
	  
    // Keys run from "notes1" to "notes4" for note1 to note4. Renaming a key on only one side loses
    // that note.
    String noteText = fragment.notesBinding.note1.getText().toString();
    fragment.currentItem.putString("notes1", noteText);
    noteText = fragment.notesBinding.note2.getText().toString();
    fragment.currentItem.putString("notes2", noteText);
    noteText = fragment.notesBinding.note3.getText().toString();
    fragment.currentItem.putString("notes3", noteText);
    noteText = fragment.notesBinding.note4.getText().toString();
    fragment.currentItem.putString("notes4", noteText);
  }
}
