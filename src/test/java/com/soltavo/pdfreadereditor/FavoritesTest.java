/*
 * Robolectric tests for the favourites tab and for the pager activity that it opens. The favourite
 * helper writes a PDF and records its path in the preferenceFavoriteList preferences, so every
 * favourite must exist before openTab runs the first load. openTab starts MainActivity, switches
 * to the second bottom-bar tab and waits for BookmarkFragment to finish loading. row and openMenu
 * reach into the laid-out list. openPager builds on openTab: it marks the tip as seen, taps row 1,
 * and launches FavPdfViewActivity with the parcelled intent the tap started.
 */
package com.soltavo.pdfreadereditor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.FavPdfViewActivity;
import com.soltavo.pdfreadereditor.ui.MainActivity;
import com.soltavo.pdfreadereditor.ui.PdfViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.pdf.ui.BookmarkFragment;
import app.pdf.ui.FavoriteLoadTask;
import me.ibrahimsn.lib.SmoothBottomBar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bookmark tab and the favourites pager. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * The Application from AppHost.registerDevice, used to read and write the shared preferences
     * the tab and pager consult.
     */
    private Application app;
    /**
     * Documents folder under external storage; every test PDF, favourite or not, is created here.
     */
    private File docs;

    @Before
    public void setUp() {
        app = AppHost.registerDevice();
        docs = new File(Environment.getExternalStorageDirectory(), "Documents");
    }

    /**
     * Stores the file's path as both key and value; commit writes synchronously, so the entry is
     * present before any later load reads it.
     */
    private File favourite(String name, int pages) throws Exception {
        File file = AppHost.addPdf(docs, name, pages, null);
        app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).edit()
                .putString(file.getPath(), file.getPath()).commit();
        return file;
    }


    private BookmarkFragment openTab() throws Exception {
        // Clicking child 1 of the bottom bar selects the second tab, and idling the main looper
        // runs the fragment transaction so fragment_container holds the BookmarkFragment before it
        // is looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SmoothBottomBar) activity.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        BookmarkFragment fragment = (BookmarkFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // the favourites load off the main thread
        AppHost.waitFor(() -> fragment.listAdapter.label != null);
        // Tests treat a non-null listAdapter.label as the sign that the first background load has
        // reached the adapter.
        return fragment;
    }

    /**
     * Names come back in adapter order and without extension, so a file made as Zebra.pdf is
     * listed as Zebra.
     */
    private static List<String> names(BookmarkFragment fragment) {
        List<String> names = new ArrayList<>();
        for (PdfFileModel model : fragment.listAdapter.items) {
            names.add(model.name);
        }
        return names;
    }

    /**
     * Lays the list out first because findViewHolderForAdapterPosition returns null for positions
     * that have no bound view holder.
     */
    private static View row(BookmarkFragment fragment, int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.rv_all_pdf_list);
        AppHost.laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Assumes the menu tap opens a dialog and that this dialog is the latest one; any other dialog
     * type would fail the cast.
     */
    private static BottomSheetDialog openMenu(BookmarkFragment fragment, int position) {
        row(fragment, position).findViewById(R.id.iv_menu).performClick();
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void tabListsTheFavouritesByName() throws Exception {
        // Favourites are written out of order, and a non-favourite sits in the same folder, so the
        // expected Apple, Zebra order shows a name sort and a filter on the favourite list.
        File zebra = favourite("Zebra.pdf", 1);
        favourite("Apple.pdf", 2);
        AppHost.addPdf(docs, "NotFavourite.pdf", 1, null);
        BookmarkFragment fragment = openTab();
        assertEquals(List.of("Apple", "Zebra"), names(fragment));
        View second = row(fragment, 1);
        assertEquals("Zebra", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(fragment.formatSize(zebra.length()), ((TextView) second.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_mark).getVisibility());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.rl_pdf_list).getVisibility());
    }

    @Test
    public void aReloadReachesTheShownListOnlyOnTheMainThread() throws Exception {
        favourite("Zebra.pdf", 1);
        favourite("Apple.pdf", 1);
        BookmarkFragment fragment = openTab();
        favourite("Mango.pdf", 1);
        // get() blocks until the task finishes, yet the shown list still lacks Mango; it changes
        // only after the main looper is idled, so the task hands its result to the main thread.
        fragment.executor.submit(new FavoriteLoadTask(fragment, true)).get();
        assertEquals(List.of("Apple", "Zebra"), names(fragment));
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("Apple", "Mango", "Zebra"), names(fragment));
    }

    @Test
    public void noFavouritesShowsTheEmptyView() throws Exception {
        // With no favourites, the list container is GONE and the empty view is shown instead.
        BookmarkFragment fragment = openTab();
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.rl_pdf_list).getVisibility());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_no_file).getVisibility());
    }

    @Test
    public void searchKeepsMatchingFavouritesAndCancelClearsIt() throws Exception {
        favourite("Tax Report 2021.pdf", 1);
        favourite("Holiday.pdf", 1);
        BookmarkFragment fragment = openTab();
        EditText search = fragment.getView().findViewById(R.id.act_search);
        // The query has its words reversed and in a different case, and still matches Tax Report
        // 2021 while excluding Holiday.
        search.setText("report TAX");
        assertEquals(List.of("Tax Report 2021"), names(fragment));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_cancel_search).getVisibility());
        // A query matching nothing shows the empty view while the cancel control stays up.
        search.setText("trip");
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_no_file).getVisibility());

        // Cancel clears the text, hides itself, drops focus and brings back both favourites.
        fragment.getView().findViewById(R.id.ll_cancel_search).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ll_cancel_search).getVisibility());
        assertFalse(search.hasFocus());
        assertEquals(2, names(fragment).size());
    }

    @Test
    public void firstTapShowsTheTipThenTheViewerOpensAtTheTappedFile() throws Exception {
        favourite("Apple.pdf", 1);
        favourite("Banana.pdf", 1);
        BookmarkFragment fragment = openTab();
        // isFirstFevClick defaults to 0, so the first tap shows the tip dialog and starts no
        // activity until OK is pressed.
        row(fragment, 1).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tips), ((TextView) tips.findViewById(R.id.tv_title)).getText().toString());
        assertNull(shadowOf(fragment.requireActivity()).getNextStartedActivity());

        // OK closes the tip, stores 1 under isFirstFevClick and only then starts
        // FavPdfViewActivity with the tapped row's position, 1.
        tips.findViewById(R.id.btn_ok).performClick();
        assertFalse(tips.isShowing());
        assertEquals(1, app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE).getInt("isFirstFevClick", 0));
        Intent opened = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(FavPdfViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("position", -1));

        // later taps open the viewer directly
        row(fragment, 0).performClick();
        // With the flag now 1, tapping row 0 starts the viewer directly with position 0.
        assertEquals(0, shadowOf(fragment.requireActivity()).getNextStartedActivity().getIntExtra("position", -1));
    }

    /** The intent crosses to the other activity in a parcel, as Android sends it. */
    private static Intent parcelled(Intent intent) {
        // The parcel must be rewound with setDataPosition(0) before createFromParcel, otherwise
        // reading starts after the written data; recycle releases it once the copy is built.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private FavPdfViewActivity openPager() throws Exception {
        BookmarkFragment fragment = openTab();
        // The flag is set in both the preference and the adapter field so that the tap below skips
        // the tip and starts the pager at once.
        app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE).edit().putInt("isFirstFevClick", 1).commit();
        fragment.listAdapter.isFirstFavClick = 1;
        row(fragment, 1).performClick();
        Intent intent = parcelled(shadowOf(fragment.requireActivity()).getNextStartedActivity());
        // Idling after setup lets work the activity posted during creation run before the test
        // inspects it.
        FavPdfViewActivity activity = Robolectric.buildActivity(FavPdfViewActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pagerShowsEachFavouriteWithTitleAndCounter() throws Exception {
        File apple = favourite("Apple.pdf", 1);
        favourite("Banana.pdf", 1);
        favourite("Cherry.pdf", 1);
        FavPdfViewActivity activity = openPager();
        ViewPager pager = activity.findViewById(R.id.vp_pdf_view);
        // With three sorted favourites, row 1 is Banana, so the pager opens on item 1 and the
        // counter is 1-based, giving 2/3.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Banana", ((TextView) activity.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tv_no_of_pdf)).getText().toString());
        // The pager's own list starts with Apple, so it holds all favourites in the same order as
        // the tab, not just the tapped one.
        assertEquals(apple.getPath(), activity.favoritePdfs.get(0).path);
        assertEquals(activity.favoritePdfs.get(0).uri.toString(), "content://media/external/file/1");

        // Moving to item 2 without animation updates the title and counter to Cherry and 3/3.
        pager.setCurrentItem(2, false);
        assertEquals("Cherry", ((TextView) activity.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.tv_no_of_pdf)).getText().toString());

        // a page opens its file in the viewer, for a result
        AppHost.laidOut(pager);
        // The pager keeps neighbouring pages attached; the visible one is the child whose left
        // edge equals the current scroll offset.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        page.performClick();
        // Tapping the page starts PdfViewActivity for a result, tagged isFrom managePdf and
        // carrying the Cherry model as a serializable extra.
        ShadowActivity.IntentForResult viewer = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PdfViewActivity.class.getName(), viewer.intent.getComponent().getClassName());
        assertEquals("managePdf", viewer.intent.getStringExtra("isFrom"));
        assertEquals("Cherry", ((PdfFileModel) viewer.intent.getSerializableExtra("pdfFileModel")).name);
        // Delivering RESULT_OK back to the pager leaves it on item 2.
        shadowOf(activity).receiveResult(viewer.intent, Activity.RESULT_OK, new Intent());
        assertEquals(2, pager.getCurrentItem());

        activity.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagerNudgesOnceThenRemembers() throws Exception {
        favourite("Apple.pdf", 1);
        favourite("Banana.pdf", 1);
        FavPdfViewActivity activity = openPager();
        ViewPager pager = activity.findViewById(R.id.vp_pdf_view);
        // The pager opens on item 1; by 1350 ms it has moved to item 0, and by a further 300 ms it
        // is back on item 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1350));
        assertEquals(0, pager.getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, pager.getCurrentItem());
        // After the nudge, IS_SCROll_DONE is stored as done in preferencePassword, which the
        // second opening reads.
        assertEquals("done", app.getSharedPreferences("preferencePassword", Context.MODE_PRIVATE).getString("IS_SCROll_DONE", ""));

        activity = openPager();
        pager = activity.findViewById(R.id.vp_pdf_view);
        // On the second opening, no nudge occurs within 1300 ms, so the pager stays on item 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void notesButtonOpensTheNotes() throws Exception {
        favourite("Apple.pdf", 1);
        favourite("Banana.pdf", 1);
        FavPdfViewActivity activity = openPager();
        activity.findViewById(R.id.fab_notes).performClick();
        // The activity exposes the notes dialog as a field, so the test can check that it is
        // showing.
        assertTrue(activity.notesDialog.isShowing());
    }

    @Test
    public void menuRemovesAFavouriteAndShowsDetailsAndShares() throws Exception {
        File apple = favourite("Apple.pdf", 1);
        favourite("Banana.pdf", 1);
        BookmarkFragment fragment = openTab();
        // The menu for a favourite offers only favourite, details, share and cancel; the
        // file-editing actions are GONE.
        BottomSheetDialog sheet = openMenu(fragment, 0);
        for (int id : new int[]{R.id.tv_favorite, R.id.tv_details, R.id.tv_share, R.id.tv_cancel}) {
            assertEquals(View.VISIBLE, sheet.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.tv_rename, R.id.tv_delete, R.id.tv_print, R.id.tv_move,
                R.id.tv_merge, R.id.tv_lock, R.id.tv_upload_drive}) {
            assertEquals(View.GONE, sheet.findViewById(id).getVisibility());
        }
        // The details dialog shows the full file path.
        sheet.findViewById(R.id.tv_details).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(apple.getPath(), ((TextView) details.findViewById(R.id.tv_path)).getText().toString());

        // The started intent wraps the real send intent in EXTRA_INTENT; that inner ACTION_SEND
        // carries the row's uri as EXTRA_STREAM.
        openMenu(fragment, 0).findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(fragment.requireActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(fragment.listAdapter.items.get(0).uri, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // For a row already in favourites, the item reads remove_from_favorite; tapping it drops
        // the row and the preference key but leaves the file on disk.
        sheet = openMenu(fragment, 0);
        assertEquals(app.getString(R.string.remove_from_favorite),
                ((TextView) sheet.findViewById(R.id.tv_favorite)).getText().toString());
        sheet.findViewById(R.id.tv_favorite).performClick();
        assertEquals(List.of("Banana"), names(fragment));
        assertFalse(app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).contains(apple.getPath()));
        assertTrue(apple.exists());
    }

    @Test
    public void removingInSearchReloadsTheFavourites() throws Exception {
        favourite("Apple.pdf", 1);
        favourite("Apple pie.pdf", 1);
        BookmarkFragment fragment = openTab();
        ((EditText) fragment.getView().findViewById(R.id.act_search)).setText("pie");
        openMenu(fragment, 0).findViewById(R.id.tv_favorite).performClick();
        // Removal during a search reloads the favourites off the main thread, so the test waits
        // until allPdfs holds only the remaining Apple.
        AppHost.waitFor(() -> fragment.allPdfs.size() == 1);
        assertEquals("Apple", fragment.allPdfs.get(0).name);
    }
}
