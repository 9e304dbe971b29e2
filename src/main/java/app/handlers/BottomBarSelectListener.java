/*
 * Maps a bottom-bar tab index to one of MainActivity's cached fragments and asks the activity to
 * show it. Index 0 gives home, 1 bookmarks and 2 settings; any other index returns without showing
 * anything.
 */
package app.handlers;

import app.backup.ui.PdfInfoFragment;
import app.pdf.ui.BookmarkFragment;
import app.pdf.ui.HomeFragment;
import app.pdf.ui.SettingsFragment;
import com.soltavo.pdfreadereditor.ui.MainActivity;

import me.ibrahimsn.lib.OnItemSelectedListener;

public final class BottomBarSelectListener implements OnItemSelectedListener {
    public final MainActivity activity;

    /**
     * Each fragment field is filled at most once here, and later selections pass the same instance
     * to showFragment. All three fragment types must be assignable to the PdfInfoFragment local.
     */
    public final void onItemSelect(int position) {
        // Fragments are created lazily on first selection
        PdfInfoFragment fragment;
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    if (this.activity.settingsFragment == null) {
                        this.activity.settingsFragment = new SettingsFragment();
                    }
                    fragment = this.activity.settingsFragment;
                } else {
                    return;
                }
            } else if (this.activity.bookmarkFragment == null) {
                this.activity.bookmarkFragment = new BookmarkFragment();
                fragment = this.activity.bookmarkFragment;
            } else {
                fragment = this.activity.bookmarkFragment;
            }
        } else if (this.activity.homeFragment == null) {
            this.activity.homeFragment = new HomeFragment();
            fragment = this.activity.homeFragment;
        } else {
            fragment = this.activity.homeFragment;
        }
        this.activity.showFragment(fragment);
    }

    public BottomBarSelectListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
