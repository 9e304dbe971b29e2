/*
 * Holds the views of the notes dialog, found by the caller and passed by position: four note
 * fields, a tab strip, a panel and its action texts.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/** Views of dialog_write_notes. */
public final class NotesDialogBinding {
    public final RelativeLayout root;
    public final EditText note1;
    public final EditText note2;
    public final EditText note3;
    public final EditText note4;
    public final LinearLayout optionsPanel;
    public final TabLayout tabLayout;
    public final TextView tvClear;
    public final TextView tvCopy;
    public final TextView tvHide;
    public final TextView tvNo;
    public final TextView tvShare;
    public final TextView tvYes;

    public NotesDialogBinding(RelativeLayout root, EditText etNotes1, EditText etNotes2, EditText etNotes3,
                              EditText etNotes4, LinearLayout llClearNotesMsg, TabLayout tblMain, TextView tvClear,
                              TextView tvCopy, TextView tvHide, TextView tvNo, TextView tvShare, TextView tvYes) {
        this.root = root;
        // The order is kept: note1 is etNotes1 and so on up to note4, which is etNotes4.
        this.note1 = etNotes1;
        this.note2 = etNotes2;
        this.note3 = etNotes3;
        this.note4 = etNotes4;
        // llClearNotesMsg is stored as optionsPanel and tblMain as tabLayout, so callers must pass
        // them in exactly these positions.
        this.optionsPanel = llClearNotesMsg;
        this.tabLayout = tblMain;
        this.tvClear = tvClear;
        this.tvCopy = tvCopy;
        this.tvHide = tvHide;
        this.tvNo = tvNo;
        this.tvShare = tvShare;
        this.tvYes = tvYes;
    }
}
