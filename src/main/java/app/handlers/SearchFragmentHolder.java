/*
 * Plays one of two roles, set by the constructor used. Built with the bookmark fragment, it is the
 * list adapter's item listener. Built with Manage PDF, it receives the answer to the storage
 * permission request.
 */
package app.handlers;

import androidx.activity.result.ActivityResultCallback;

import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;

import app.dialog.PdfListAdapter;
import app.pdf.ui.BookmarkFragment;

/**
 * Holds the bookmark tab for its list's adapter, or takes Manage PDF's storage permission result:
 * a grant loads the files, a refusal asks again.
 */
public final class SearchFragmentHolder implements PdfListAdapter.ItemListener, ActivityResultCallback<Boolean> {
    public BookmarkFragment fragment;
    public ManagePdfActivity activity;

    public SearchFragmentHolder(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    public SearchFragmentHolder(ManagePdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Only the activity constructor sets activity, so the fragment form throws
        // NullPointerException here; a null Boolean also throws when it is unboxed.
        if (granted) {
            activity.loadPdfList();
        } else {
            // A refusal passes the activity's own launcher to showPermissionDialog, so the request
            // can be made again.
            activity.showPermissionDialog(activity.permissionLauncher);
        }
    }
}
