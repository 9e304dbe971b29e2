/*
 * Drives PdfViewActivity under Robolectric the way the app's list screens and other apps launch
 * it. It checks page memory, copying of shared files, fullscreen and immersive handling, the more
 * sheet, password prompts and notes. Each test first places a PDF in the emulated Documents folder
 * through AppHost. It then builds an intent with from() or by hand and opens it with open(), which
 * runs the activity to resumed and drains the main looper. State crosses tests through
 * ViewerState's static fields, which setUp resets, while assertions read shared preferences keyed
 * by file path or by fixed keys.
 */
package com.soltavo.pdfreadereditor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.PdfViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import state.ViewerState;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PDF viewer, opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {
    /**
     * The application from AppHost.registerDevice(), used to read the shared preferences and the
     * cache folder the activity writes to.
     */
    private Application app;
    /**
     * Emulated external Documents folder where each test creates its PDFs; file paths under it are
     * the keys for saved pages and passwords.
     */
    private File docs;

    @Before
    public void setUp() {
        app = AppHost.registerDevice();
        docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        // These fields are static, so without this reset a page, night mode or password left by an
        // earlier test would leak into the next one.
        ViewerState.currentPage = 0;
        ViewerState.nightMode = false;
        ViewerState.savedPassword = "";
    }

    /**
     * Builds the intent a list screen sends: isFrom picks the launch path and the model carries
     * the file. The display name is the file name with ".pdf" removed, so "Guide.pdf" becomes
     * "Guide", which is what the title assertions expect.
     */
    private static Intent from(String source, File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewActivity.class);
        intent.putExtra("isFrom", source);
        intent.putExtra("pdfFileModel", new PdfFileModel(file.getName().replace(".pdf", ""), "01-01-2024 10:00 AM",
                "1KB", Uri.fromFile(file), file.getPath(), "no"));
        return intent;
    }

    private static ActivityController<PdfViewActivity> open(Intent intent) {
        // setup() drives create, start, resume and visible. idle() then runs tasks already posted
        // to the main looper but does not advance the clock, so delayed work such as the
        // two-second title hide is still pending afterwards.
        ActivityController<PdfViewActivity> controller = Robolectric.buildActivity(PdfViewActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /**
     * Reads a TextView's current text; the cast fails if the id names another kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call clicks the more button again and returns the newest dialog, so callers get a fresh
     * sheet that reflects state changed through the previous one.
     */
    private static BottomSheetDialog openMore(PdfViewActivity activity) {
        activity.findViewById(R.id.ll_more).performClick();
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensTheFileAtItsSavedPageAndFollowsPageChanges() throws Exception {
        File file = AppHost.addPdf(docs, "Guide.pdf", 5, null);
        // Stores page 3 under the file's path in the preference file the activity reads, so
        // opening must resume there instead of at page 0.
        app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE).edit().putInt(file.getPath(), 3).commit();
        PdfViewActivity activity = open(from("allPdfList", file)).get();
        PDFView pdfView = activity.findViewById(R.id.pdfView);
        assertEquals("Guide", text(activity, R.id.tv_file_name));
        // Matches the five pages the file was created with.
        assertEquals(5, activity.pageCount);
        assertEquals(3, ViewerState.currentPage);
        // Jumping in the viewer must update the static current page, which shows the activity
        // follows page changes rather than only reading the saved value once.
        pdfView.jumpTo(4);
        assertEquals(4, ViewerState.currentPage);
    }

    @Test
    public void backSavesThePageResetsTheStateAndDeletesCopies() throws Exception {
        File file = AppHost.addPdf(docs, "Guide.pdf", 5, null);
        // A stale file in the cache folder that shared PDFs are copied into. This run did not
        // create it, so its deletion shows that back clears the whole folder and not only the
        // current copy.
        File copies = new File(app.getCacheDir(), "otherPdf");
        copies.mkdirs();
        File copy = new File(copies, "old.pdf");
        copy.createNewFile();
        PdfViewActivity activity = open(from("allPdfList", file)).get();
        ((PDFView) activity.findViewById(R.id.pdfView)).jumpTo(2);
        // Set by hand to check that back resets night mode as well as the page.
        ViewerState.nightMode = true;
        activity.onBackPressed();
        // Back writes the last viewed page, 2, under the file path; the default 0 would mean
        // nothing was saved.
        assertEquals(2, app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE).getInt(file.getPath(), 0));
        assertEquals(0, ViewerState.currentPage);
        assertFalse(ViewerState.nightMode);
        assertFalse(copy.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aOnePageFileKeepsNoPage() throws Exception {
        File file = AppHost.addPdf(docs, "Single.pdf", 1, null);
        PdfViewActivity activity = open(from("allPdfList", file)).get();
        activity.onBackPressed();
        // A single page leaves nothing to return to, so back writes no entry at all for the path,
        // not even 0.
        assertFalse(app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE).contains(file.getPath()));
    }

    @Test
    public void aPdfFromAnotherAppIsCopiedAndOpened() throws Exception {
        File file = AppHost.addPdf(docs, "Shared.pdf", 2, null);
        Uri uri;
        // Finds the MediaStore row whose _data column equals the file path and turns its id into a
        // content URI, the kind of URI another app hands over. getLong throws if no such row
        // exists.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_id"}, "_data=?", new String[]{file.getPath()}, null)) {
            cursor.moveToFirst();
            uri = MediaStore.Files.getContentUri("external", cursor.getLong(0));
        }
        // otherApp launches carry only the data URI and no file model, so the activity must
        // resolve and copy the file itself.
        Intent intent = new Intent(app, PdfViewActivity.class).putExtra("isFrom", "otherApp").setData(uri);
        PdfViewActivity activity = open(intent).get();
        // The copy is named after the resolver's display name and placed in the cache folder
        // otherPdf; equal lengths show the whole content was copied.
        File copy = new File(new File(app.getCacheDir(), "otherPdf"), "Shared.pdf");
        assertTrue(copy.exists());
        assertEquals(file.length(), copy.length());
        // From here on the activity works on the copy's path, not on the MediaStore source.
        assertEquals(copy.getPath(), activity.pdfFile.path);
        assertEquals("Shared", text(activity, R.id.tv_file_name));
        assertEquals(2, activity.pageCount);

        activity.onBackPressed();
        // Leaving deletes the copy, just as it removed the stale file in the back test.
        assertFalse(copy.exists());
    }

    @Test
    public void aSourceWithoutADisplayNameIsCopiedUnderTheFallbackName() throws Exception {
        File file = AppHost.addPdf(docs, "Plain.pdf", 1, null);
        // A file URI gives no display name, so the copy falls back to the no_name_found string as
        // its file name, and the viewer still stays open.
        Intent intent = new Intent(app, PdfViewActivity.class).putExtra("isFrom", "otherApp").setData(Uri.fromFile(file));
        PdfViewActivity activity = open(intent).get();
        assertTrue(new File(new File(app.getCacheDir(), "otherPdf"), app.getString(R.string.no_name_found)).exists());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anUnknownOrMissingSourceFinishes() throws Exception {
        File file = AppHost.addPdf(docs, "Guide.pdf", 1, null);
        // An isFrom value the activity does not handle finishes at once, and so does an otherApp
        // launch with no data URI.
        assertTrue(open(from("somewhere", file)).get().isFinishing());
        assertTrue(open(new Intent(app, PdfViewActivity.class).putExtra("isFrom", "otherApp")).get().isFinishing());
    }

    @Test
    public void titleAndNotesButtonHideTwoSecondsAfterOpening() throws Exception {
        File file = AppHost.addPdf(docs, "Guide.pdf", 2, null);
        PdfViewActivity activity = open(from("allPdfList", file)).get();
        // Still visible here because open() idled without moving the clock.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_title).getVisibility());
        // 2100 ms runs the hide that is due after 2000 ms, with a margin; the notes button is
        // hidden in the same step.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fab_notes).getVisibility());
    }

    @Test
    public void fullscreenSwitchesToLandscapeAndBack() throws Exception {
        File file = AppHost.addPdf(docs, "Guide.pdf", 2, null);
        PdfViewActivity activity = open(from("allPdfList", file)).get();
        // In portrait the fullscreen button requests landscape and shows the exit icon;
        // Robolectric does not recreate the activity for this request.
        activity.findViewById(R.id.ll_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(R.drawable.ic_fullscreen_exit,
                shadowOf(((ImageView) activity.findViewById(R.id.iv_fullscreen)).getDrawable()).getCreatedFromResId());

        // Opening a new activity under the land qualifier gives the landscape instance, which
        // starts with the exit icon and the title already hidden.
        RuntimeEnvironment.setQualifiers("+land");
        activity = open(from("allPdfList", file)).get();
        assertEquals(R.drawable.ic_fullscreen_exit,
                shadowOf(((ImageView) activity.findViewById(R.id.iv_fullscreen)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_title).getVisibility());
        // In landscape the same button asks for portrait and restores the enter icon.
        activity.findViewById(R.id.ll_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.drawable.ic_fullscreen,
                shadowOf(((ImageView) activity.findViewById(R.id.iv_fullscreen)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void inLandscapeTheImmersiveFlagsComeBackAndBackOnlyTurnsToPortrait() throws Exception {
        File file = AppHost.addPdf(docs, "Guide.pdf", 2, null);
        RuntimeEnvironment.setQualifiers("+land");
        // Opened in landscape, the activity sets this system UI flag value on the decor view.
        PdfViewActivity activity = open(from("allPdfList", file)).get();
        View decor = activity.getWindow().getDecorView();
        assertEquals(5894, decor.getSystemUiVisibility());
        // Clearing the flags and dispatching the change imitates the system showing its bars, and
        // the activity's listener must set the same value again.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(5894, decor.getSystemUiVisibility());

        decor.setSystemUiVisibility(0);
        // Dismissing the more sheet must restore the flags too; idle() lets any posted work run
        // before the check.
        openMore(activity).dismiss();
        shadowOf(getMainLooper()).idle();
        assertEquals(5894, decor.getSystemUiVisibility());

        // In landscape, back only requests portrait and the activity does not finish.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void moreSheetSwitchesDarkModeAndShares() throws Exception {
        File file = AppHost.addPdf(docs, "Guide.pdf", 2, null);
        PdfViewActivity activity = open(from("allPdfList", file)).get();
        BottomSheetDialog sheet = openMore(activity);
        TextView mode = sheet.findViewById(R.id.tv_dark_light_mode);
        // The label names the mode a click switches to: dark while in day mode, light once night
        // mode is on.
        assertEquals(app.getString(R.string.dark_mode), mode.getText().toString());
        mode.performClick();
        assertTrue(ViewerState.nightMode);
        assertEquals(app.getString(R.string.light_mode), openMore(activity).<TextView>findViewById(R.id.tv_dark_light_mode).getText().toString());

        openMore(activity).findViewById(R.id.tv_share).performClick();
        // Sharing goes through a chooser, and the wrapped intent sends the original file URI as a
        // PDF stream.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        openMore(activity).findViewById(R.id.tv_share_password).performClick();
        // With no password saved for this file, sharing the password only shows a toast.
        assertEquals(app.getString(R.string.password_not_saved), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the activity's password dialog and fails the test unless it is showing.
     */
    private static Dialog passwordDialog(PdfViewActivity activity) {
        Dialog dialog = activity.passwordDialog;
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aProtectedFileAsksForItsPassword() throws Exception {
        // Created with the password "secret", so opening must stop at the dialog.
        File file = AppHost.addPdf(docs, "Locked.pdf", 3, "secret");
        PdfViewActivity activity = open(from("allPdfList", file)).get();
        Dialog dialog = passwordDialog(activity);
        EditText password = dialog.findViewById(R.id.et_password);

        // Submitting an empty field keeps the dialog up and loads nothing, so pageCount stays 0.
        dialog.findViewById(R.id.tv_submit).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(0, activity.pageCount);

        password.setText("wrong");
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals(app.getString(R.string.incorrect_password),
                ((TextInputLayout) dialog.findViewById(R.id.lout_enter_password)).getError().toString());
        password.setText("secret!");
        // Editing the text again switches the error off entirely rather than leaving an empty
        // message.
        assertFalse(((TextInputLayout) dialog.findViewById(R.id.lout_enter_password)).isErrorEnabled());

        password.setText("secret");
        ((CheckBox) dialog.findViewById(R.id.cb_save_password)).setChecked(true);
        // The right password with save checked closes the dialog, loads all three pages and stores
        // the password under the file path in preferencePassword.
        dialog.findViewById(R.id.tv_submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, activity.pageCount);
        assertEquals("secret", app.getSharedPreferences("preferencePassword", Context.MODE_PRIVATE).getString(file.getPath(), ""));
        assertFalse(activity.isFinishing());

        openMore(activity).findViewById(R.id.tv_share_password).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Once a password is saved, the password share sends the file name with its extension and
        // the password in this fixed text.
        assertEquals("Pdf Name:Locked.pdf,\nPassword: secret", share.getStringExtra(Intent.EXTRA_TEXT));

        // the saved password opens the file next time without asking
        activity.onBackPressed();
        activity = open(from("allPdfList", file)).get();
        // No dialog was ever created, so the field stays null rather than holding a hidden dialog.
        assertNull(activity.passwordDialog);
        assertEquals(3, activity.pageCount);
    }

    @Test
    public void cancellingThePasswordLeaves() throws Exception {
        File file = AppHost.addPdf(docs, "Locked.pdf", 3, "secret");
        PdfViewActivity activity = open(from("allPdfList", file)).get();
        passwordDialog(activity).findViewById(R.id.tv_cancel).performClick();
        // Cancel both dismisses the dialog and finishes, since the file cannot be shown without
        // its password.
        assertFalse(activity.passwordDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromManagePdfASavedPasswordReturnsOk() throws Exception {
        File file = AppHost.addPdf(docs, "Locked.pdf", 3, "secret");
        // A managePdf launch only needs the password checked: on success the activity finishes
        // with RESULT_OK instead of staying open as a list launch does.
        PdfViewActivity activity = open(from("managePdf", file)).get();
        Dialog dialog = passwordDialog(activity);
        ((EditText) dialog.findViewById(R.id.et_password)).setText("secret");
        ((CheckBox) dialog.findViewById(R.id.cb_save_password)).setChecked(true);
        dialog.findViewById(R.id.tv_submit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void notesAreKeptPerStoreAndCanBeCopiedSharedAndCleared() throws Exception {
        File file = AppHost.addPdf(docs, "Guide.pdf", 2, null);
        PdfViewActivity activity = open(from("allPdfList", file)).get();
        activity.findViewById(R.id.fab_notes).performClick();
        // idle() lets the notes dialog finish showing before its fields are read.
        shadowOf(getMainLooper()).idle();
        Dialog notes = activity.notesDialog;
        assertTrue(notes.isShowing());
        EditText first = notes.findViewById(R.id.et_notes_1);
        EditText second = notes.findViewById(R.id.et_notes_2);
        first.setText("chapter two matters");

        // an empty note is neither copied nor shared
        TabLayout tabs = notes.findViewById(R.id.tbl_main);
        // Tab 1 shows the second note field and hides the first; copy and share act on whichever
        // field is visible.
        tabs.selectTab(tabs.getTabAt(1));
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.GONE, first.getVisibility());
        notes.findViewById(R.id.tv_copy).performClick();
        notes.findViewById(R.id.tv_share).performClick();
        // The second note is empty, so nothing reaches the clipboard and no share is started.
        assertNull(app.getSystemService(ClipboardManager.class).getPrimaryClip());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tabs.selectTab(tabs.getTabAt(0));
        notes.findViewById(R.id.tv_copy).performClick();
        assertEquals("chapter two matters",
                app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        notes.findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("chapter two matters", share.getStringExtra(Intent.EXTRA_TEXT));

        // Text typed into the hidden second field is still kept when the dialog hides.
        second.setText("keep");
        // Hiding dismisses the dialog and saves both notes; reopening reads them back into the
        // fields.
        notes.findViewById(R.id.tv_hide).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(notes.isShowing());
        activity.findViewById(R.id.fab_notes).performClick();
        shadowOf(getMainLooper()).idle();
        // Read the field again, so the checks do not depend on the same dialog object being
        // reused.
        notes = activity.notesDialog;
        assertEquals("chapter two matters", ((EditText) notes.findViewById(R.id.et_notes_1)).getText().toString());
        assertEquals("keep", ((EditText) notes.findViewById(R.id.et_notes_2)).getText().toString());

        // Clear first shows a confirmation row; No hides it and keeps the text.
        notes.findViewById(R.id.tv_clear).performClick();
        assertEquals(View.VISIBLE, notes.findViewById(R.id.ll_clear_notes_msg).getVisibility());
        notes.findViewById(R.id.tv_no).performClick();
        assertEquals(View.GONE, notes.findViewById(R.id.ll_clear_notes_msg).getVisibility());
        assertEquals("chapter two matters", ((EditText) notes.findViewById(R.id.et_notes_1)).getText().toString());
        notes.findViewById(R.id.tv_clear).performClick();
        // Yes empties only the visible first note, while the second keeps "keep".
        notes.findViewById(R.id.tv_yes).performClick();
        assertEquals("", ((EditText) notes.findViewById(R.id.et_notes_1)).getText().toString());
        assertEquals(View.GONE, notes.findViewById(R.id.ll_clear_notes_msg).getVisibility());
        notes.findViewById(R.id.tv_hide).performClick();
        shadowOf(getMainLooper()).idle();
        // Notes are saved under the fixed keys notes1 and notes2, not under a file path, so every
        // PDF shares them. The default "x" proves notes1 was written as an empty string rather
        // than removed.
        assertEquals("", app.getSharedPreferences("preferencePassword", Context.MODE_PRIVATE).getString("notes1", "x"));
        assertEquals("keep", app.getSharedPreferences("preferencePassword", Context.MODE_PRIVATE).getString("notes2", ""));
    }
}
