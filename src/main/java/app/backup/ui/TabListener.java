/*
 * Keeps the notes editor in step with its tab strip. Selecting tab 0 to 3 records the index in
 * focusedField, which the copy handler reads later. It then hides the notes buttons, shows the
 * matching note field with the cursor at the end of its text, and gives it focus. Other positions
 * change nothing, and unselect and reselect do nothing.
 */
package app.backup.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabListener implements TabLayout.OnTabSelectedListener {
    public final PdfListActivity owner;

    public TabListener(PdfListActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();

        View focus = null;

        switch (pos) {
            case 0: owner.focusedField = 0;
                owner.hideNotesButtons();
                owner.notesBinding.note1.setVisibility(View.VISIBLE);
                // The cursor goes after the existing text; a note of 12 characters gets selection
                // 12.
                owner.notesBinding.note1.setSelection(owner.notesBinding.note1.getText().length());
                focus = owner.notesBinding.note1;
                break;
            case 1:
                owner.focusedField = 1;
                owner.hideNotesButtons();
                owner.notesBinding.note2.setVisibility(View.VISIBLE);
                owner.notesBinding.note2.setSelection(owner.notesBinding.note2.getText().length());
                focus = owner.notesBinding.note2;
                break;
            case 2:
                owner.focusedField = 2;
                owner.hideNotesButtons();
                owner.notesBinding.note3.setVisibility(View.VISIBLE);
                owner.notesBinding.note3.setSelection(owner.notesBinding.note3.getText().length());
                focus = owner.notesBinding.note3;
                break;
            case 3:
                owner.focusedField = 3;
                owner.hideNotesButtons();
                owner.notesBinding.note4.setVisibility(View.VISIBLE);
                owner.notesBinding.note4.setSelection(owner.notesBinding.note4.getText().length());
                focus = owner.notesBinding.note4;
                break;
        }

        // focus stays null for positions outside 0 to 3, so no focus request is made.
        if (focus != null) focus.requestFocus();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {}
}
