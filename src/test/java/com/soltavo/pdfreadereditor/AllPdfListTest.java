/*
 * Robolectric tests that drive the all-PDF list activity end to end: PDFs are written and
 * registered in the media store through AppHost, the activity is built and its main looper idled,
 * and then rows, menus and dialogs are clicked. Each test asserts on views, started intents,
 * toasts and the favourite, password and scrolled-page preference files. Every test gets a fresh
 * media store, empty external storage with all-files access granted, and a new temporary Drive
 * folder, so tests never see each other's files. Rows exist only after the list is laid out, which
 * the helpers list, row and openMenu take care of in that order.
 */
package com.soltavo.pdfreadereditor;

import android.accounts.Account;
import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.AllPdfListActivity;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.soltavo.pdfreadereditor.ui.PdfViewActivity;
import com.turingtechnologies.materialscrollbar.TouchScrollBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import drive.DriveServerTransport;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The all-PDF list, its search and its row actions, on files in the media store. */
@RunWith(RobolectricTestRunner.class)
public class AllPdfListTest {
    private Application app;
    private File docs;

    /**
     * Runs before every test; AppHost.registerDevice wipes storage and replaces the media store,
     * and pointing DriveServerTransport.root at a new temporary folder keeps uploads from earlier
     * tests out of the Drive listing.
     */
    @Before
    public void setUp() throws Exception {
        app = AppHost.registerDevice();
        docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        DriveServerTransport.root = Files.createTempDirectory("drive").toFile();
    }

    /**
     * Builds the activity through create, start and resume, then idles the main looper so work
     * posted during start-up, such as loading the list, has run before any assertion.
     */
    private AllPdfListActivity open() {
        ActivityController<AllPdfListActivity> controller = Robolectric.buildActivity(AllPdfListActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Measures and lays the list out on a 1080 by 1920 screen first; without a layout the
     * RecyclerView has no view holders and lookups by position return null.
     */
    private static RecyclerView list(AllPdfListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_all_pdf_list);
        AppHost.laidOut(list);
        return list;
    }

    /**
     * Only rows inside the laid-out screen have holders, so a position beyond it would throw a
     * NullPointerException here.
     */
    private static View row(AllPdfListActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the adapter's pdfList, which is what the screen shows, so during a search it holds
     * only the matching rows.
     */
    private static List<String> names(AllPdfListActivity activity) {
        List<String> names = new ArrayList<>();
        for (PdfFileModel model : activity.adapter.pdfList) {
            names.add(model.name);
        }
        return names;
    }

    /**
     * Clicking a row's menu icon must open a bottom sheet as the latest dialog; the cast fails if
     * any other dialog came last.
     */
    private static BottomSheetDialog openMenu(AllPdfListActivity activity, int position) {
        row(activity, position).findViewById(R.id.iv_menu).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    /**
     * Report gets a date_added one lower than Notes, so newest first puts Notes at 0 and Report at
     * 1. Gone.pdf stays in the media store but is deleted on disk and must not be listed. Report
     * is marked favourite by its path, so only row 1 shows the mark, and names appear without the
     * .pdf extension.
     */
    @Test
    public void listsExistingPdfsNewestFirstWithTheirDetails() throws Exception {
        File older = AppHost.addPdf(docs, "Report.pdf", 1, null);
        AppHost.addPdf(docs, "Gone.pdf", 1, null).delete();
        File newer = AppHost.addPdf(docs, "Notes.pdf", 2, null);
        app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).edit()
                .putString(older.getPath(), older.getPath()).commit();
        AllPdfListActivity activity = open();

        assertEquals(List.of("Notes", "Report"), names(activity));
        View first = row(activity, 0);
        assertEquals("Notes", text(first, R.id.tv_name));
        assertEquals(activity.formatFileSize(newer.length()), text(first, R.id.tv_size));
        assertEquals(View.GONE, first.findViewById(R.id.iv_mark).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.iv_mark).getVisibility());
        // The date cell has two lines: a two-digit, two-digit, four-digit date, then hours:minutes
        // followed by a space and at least one more character.
        assertTrue(text(first, R.id.tv_date).matches("\\d\\d-\\d\\d-\\d{4}\n\\d\\d:\\d\\d .+"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_pdf_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_file).getVisibility());
    }

    /**
     * With nothing in the media store the list container is hidden and the empty view shown.
     */
    @Test
    public void noFilesShowsTheEmptyView() {
        AllPdfListActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pdf_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_file).getVisibility());
    }

    /**
     * Access is revoked before opening, so nothing loads, and the allow button starts the settings
     * screen for a result. Access is then granted and the result is delivered with code 0, which
     * is Activity.RESULT_CANCELED, yet the list loads, so the activity rechecks access instead of
     * trusting the result code.
     */
    @Test
    public void withoutAllFilesAccessTheListWaitsForTheSettingsResult() throws Exception {
        AppHost.addPdf(docs, "Report.pdf", 1, null);
        AppHost.setStorageAccess(false);
        AllPdfListActivity activity = open();
        assertTrue(activity.adapter.pdfList.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();

        AppHost.setStorageAccess(true);
        shadowOf(activity).receiveResult(request.intent, 0, null);
        assertEquals(List.of("Report"), names(activity));
    }

    /**
     * Forcing SDK_INT to 29 sends the activity down the runtime write-permission path instead of
     * all-files access. The first answer, -1 (PERMISSION_DENIED), must bring up a new dialog and
     * leave the list empty; pressing allow in that dialog and answering 0 (PERMISSION_GRANTED)
     * loads Report.
     */
    @Test
    public void belowApi30TheWritePermissionGatesTheList() throws Exception {
        AppHost.addPdf(docs, "Report.pdf", 1, null);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AllPdfListActivity activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        // Reference comparison: the latest dialog after the refusal must be a different instance
        // from the first one.
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
        assertTrue(activity.adapter.pdfList.isEmpty());

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals(List.of("Report"), names(activity));
    }

    /**
     * Search ignores case and keeps a name only when it contains every space-separated word. TAX
     * 2021 matches only Tax_Report_2021, since tax notes lacks 2021. The query tax matches both,
     * with tax notes first because it was added later. The query invoice matches nothing and
     * brings up the empty view. Cancelling clears the box, restores all three files and the title
     * bar, and back finishes the activity.
     */
    @Test
    public void searchKeepsNamesHoldingEveryWordAndCancelShowsAll() throws Exception {
        AppHost.addPdf(docs, "Tax_Report_2021.pdf", 1, null);
        AppHost.addPdf(docs, "tax notes.pdf", 1, null);
        AppHost.addPdf(docs, "Holiday.pdf", 1, null);
        AllPdfListActivity activity = open();

        activity.findViewById(R.id.ll_search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_title).getVisibility());
        EditText search = activity.findViewById(R.id.act_search);
        assertTrue(search.hasFocus());

        search.setText("TAX 2021");
        assertEquals(List.of("Tax_Report_2021"), names(activity));
        search.setText("tax");
        assertEquals(List.of("tax notes", "Tax_Report_2021"), names(activity));
        search.setText("invoice");
        assertTrue(names(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_file).getVisibility());

        activity.findViewById(R.id.ll_cancel_search).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_search).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_title).getVisibility());
        assertEquals("", search.getText().toString());
        assertEquals(3, names(activity).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_all_pdf_list).getVisibility());

        activity.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Tapping a row opens the viewer with isFrom set to allPdfList and the row's model as a
     * Serializable extra whose path is the file's path.
     */
    @Test
    public void tappingARowOpensTheViewer() throws Exception {
        File file = AppHost.addPdf(docs, "Report.pdf", 1, null);
        AllPdfListActivity activity = open();
        row(activity, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("allPdfList", started.getStringExtra("isFrom"));
        assertEquals(file.getPath(), ((PdfFileModel) started.getSerializableExtra("pdfFileModel")).path);
    }

    /**
     * The sheet for this list shows seven actions and hides print, move, merge and lock. The first
     * favourite click stores the path under its own path in preferenceFavoriteList, closes the
     * sheet and shows the row mark. Reopening shows the remove label, and clicking it again
     * deletes the key and hides the mark.
     */
    @Test
    public void menuShowsTheRowsItActsOnAndTogglesTheFavourite() throws Exception {
        File file = AppHost.addPdf(docs, "Report.pdf", 1, null);
        AllPdfListActivity activity = open();
        BottomSheetDialog sheet = openMenu(activity, 0);
        for (int id : new int[]{R.id.tv_favorite, R.id.tv_details, R.id.tv_share, R.id.tv_rename,
                R.id.tv_delete, R.id.tv_upload_drive, R.id.tv_cancel}) {
            assertEquals(View.VISIBLE, sheet.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.tv_print, R.id.tv_move, R.id.tv_merge, R.id.tv_lock}) {
            assertEquals(View.GONE, sheet.findViewById(id).getVisibility());
        }
        TextView favorite = sheet.findViewById(R.id.tv_favorite);
        assertEquals(app.getString(R.string.add_to_favorite), favorite.getText().toString());
        favorite.performClick();
        assertFalse(sheet.isShowing());
        assertEquals(file.getPath(), app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE)
                .getString(file.getPath(), ""));
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.iv_mark).getVisibility());

        sheet = openMenu(activity, 0);
        favorite = sheet.findViewById(R.id.tv_favorite);
        assertEquals(app.getString(R.string.remove_from_favorite), favorite.getText().toString());
        favorite.performClick();
        assertFalse(app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).contains(file.getPath()));
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.iv_mark).getVisibility());
    }

    /**
     * Details shows the model's own size and date strings and the full file path, and close
     * dismisses it. Share starts a chooser whose wrapped intent is ACTION_SEND of application/pdf
     * with the model's uri as the stream.
     */
    @Test
    public void menuShowsDetailsAndSharesTheFile() throws Exception {
        File file = AppHost.addPdf(docs, "Report.pdf", 3, null);
        AllPdfListActivity activity = open();
        PdfFileModel model = activity.adapter.pdfList.get(0);
        openMenu(activity, 0).findViewById(R.id.tv_details).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Report", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(model.size, ((TextView) details.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(model.date, ((TextView) details.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(file.getPath(), ((TextView) details.findViewById(R.id.tv_path)).getText().toString());
        details.findViewById(R.id.tv_close).performClick();
        assertFalse(details.isShowing());

        openMenu(activity, 0).findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertEquals(model.uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Three confirms on one dialog. An empty name leaves the dialog open without touching files.
     * Other clashes with Other.pdf, so the field shows file_already_exist and both files remain.
     * Annual renames Report.pdf to Annual.pdf in the same folder. The password, favourite and
     * scrolled-page entries must move from the old path key to the new one with their values (4
     * for the page), and the row keeps its position with the new name.
     */
    @Test
    public void renameMovesTheFileAndItsEntries() throws Exception {
        File file = AppHost.addPdf(docs, "Report.pdf", 1, null);
        File other = AppHost.addPdf(docs, "Other.pdf", 1, null);
        String path = file.getPath();
        app.getSharedPreferences("preferencePassword", Context.MODE_PRIVATE).edit().putString(path, "pw").commit();
        app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).edit().putString(path, path).commit();
        app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE).edit().putInt(path, 4).commit();
        AllPdfListActivity activity = open();
        // Looked up by name, so the test does not depend on the newest-first order.
        int position = names(activity).indexOf("Report");

        openMenu(activity, position).findViewById(R.id.tv_rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_name);
        assertEquals("Report", name.getText().toString());

        name.setText("");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(dialog.isShowing());

        name.setText("Other");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.file_already_exist),
                ((TextInputLayout) dialog.findViewById(R.id.til_name)).getError().toString());
        assertTrue(file.exists() && other.exists());

        name.setText("Annual");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        String newPath = new File(docs, "Annual.pdf").getPath();
        assertFalse(file.exists());
        assertTrue(new File(newPath).exists());
        assertEquals("pw", app.getSharedPreferences("preferencePassword", Context.MODE_PRIVATE).getString(newPath, ""));
        assertEquals(newPath, app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).getString(newPath, ""));
        assertEquals(4, app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE).getInt(newPath, 0));
        for (String store : new String[]{"preferencePassword", "preferenceFavoriteList", "preferenceScrolledPage"}) {
            assertFalse(app.getSharedPreferences(store, Context.MODE_PRIVATE).contains(path));
        }
        assertEquals("Annual", text(row(activity, position), R.id.tv_name));
    }

    /**
     * report differs from Report only in case, and that counts as the same name: the dialog closes
     * and the file is left where it is.
     */
    @Test
    public void renameToTheSameNameOnlyCloses() throws Exception {
        File file = AppHost.addPdf(docs, "Report.pdf", 1, null);
        AllPdfListActivity activity = open();
        openMenu(activity, 0).findViewById(R.id.tv_rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("report");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(file.exists());
    }

    /**
     * Confirming the delete removes the file from disk and its row, shows successfully_delete, and
     * drops the path from all three preference files seeded above.
     */
    @Test
    public void deleteRemovesTheFileItsEntriesAndItsRow() throws Exception {
        File file = AppHost.addPdf(docs, "Report.pdf", 1, null);
        AppHost.addPdf(docs, "Other.pdf", 1, null);
        String path = file.getPath();
        app.getSharedPreferences("preferencePassword", Context.MODE_PRIVATE).edit().putString(path, "pw").commit();
        app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).edit().putString(path, path).commit();
        app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE).edit().putInt(path, 2).commit();
        AllPdfListActivity activity = open();

        openMenu(activity, names(activity).indexOf("Report")).findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.delete_file), ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();

        assertFalse(file.exists());
        assertEquals(List.of("Other"), names(activity));
        assertEquals(app.getString(R.string.successfully_delete), ShadowToast.getTextOfLatestToast());
        for (String store : new String[]{"preferencePassword", "preferenceFavoriteList", "preferenceScrolledPage"}) {
            assertFalse(app.getSharedPreferences(store, Context.MODE_PRIVATE).contains(path));
        }
    }

    /**
     * Report.pdf is deleted on disk after the list loaded, so the delete finds nothing and toasts
     * file_not_exist. Then, with the search report two, only Report two is shown. Deleting it must
     * reload the full pdfList from the media store, leaving just Holiday, since both Report files
     * are gone from disk.
     */
    @Test
    public void deletingAMissingFileSaysSoAndInSearchTheFullListReloads() throws Exception {
        File gone = AppHost.addPdf(docs, "Report.pdf", 1, null);
        File kept = AppHost.addPdf(docs, "Report two.pdf", 1, null);
        AppHost.addPdf(docs, "Holiday.pdf", 1, null);
        AllPdfListActivity activity = open();
        gone.delete();
        openMenu(activity, names(activity).indexOf("Report")).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(app.getString(R.string.file_not_exist), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ll_search).performClick();
        ((EditText) activity.findViewById(R.id.act_search)).setText("report two");
        openMenu(activity, 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(kept.exists());
        // activity.pdfList is the full list behind the search, unlike adapter.pdfList, which holds
        // only the filtered rows.
        assertEquals(List.of("Holiday"), names(new ArrayList<>(activity.pdfList)));
    }

    /**
     * Overload for any list of models, used on the activity's own pdfList.
     */
    private static List<String> names(List<PdfFileModel> models) {
        List<String> names = new ArrayList<>();
        for (PdfFileModel model : models) {
            names.add(model.name);
        }
        return names;
    }

    /**
     * Offline, upload only toasts no_internet. Online with no remembered account, it starts
     * CloudBackupActivity with isFrom allPdfList instead of uploading.
     */
    @Test
    public void uploadNeedsAConnectionAndASignedInAccount() throws Exception {
        AppHost.addPdf(docs, "Report.pdf", 1, null);
        AllPdfListActivity activity = open();
        AppHost.setOnline(false);
        openMenu(activity, 0).findViewById(R.id.tv_upload_drive).performClick();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

        AppHost.setOnline(true);
        openMenu(activity, 0).findViewById(R.id.tv_upload_drive).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudBackupActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("allPdfList", signIn.getStringExtra("isFrom"));
    }

    /**
     * With an account remembered, the upload runs in the background. The progress dialog shows the
     * name with its extension, and waitFor idles the looper until the completed block appears.
     * Afterwards the Drive listing, read through a new BackupUploader, holds exactly one file with
     * that name and the local file's length in bytes.
     */
    @Test
    public void uploadSendsTheFileToDriveWithProgress() throws Exception {
        File file = AppHost.addPdf(docs, "Report.pdf", 40, null);
        GoogleSignIn.remember(app, GoogleSignInAccount.fromAccount(new Account("reader@example.com", "com.google")));
        AllPdfListActivity activity = open();
        openMenu(activity, 0).findViewById(R.id.tv_upload_drive).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Report.pdf", ((TextView) progress.findViewById(R.id.tv_file_name)).getText().toString());

        AppHost.waitFor(() -> progress.findViewById(R.id.ll_completed).getVisibility() == View.VISIBLE);
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_percent)).getText().toString());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(app.getString(R.string.completed), ((TextView) progress.findViewById(R.id.tv_status)).getText().toString());

        List<com.google.api.services.drive.model.File> backups =
                new backup.BackupUploader(activity.createDriveService(), activity).listFiles();
        assertEquals(1, backups.size());
        assertEquals("Report.pdf", backups.get(0).getName());
        assertEquals(file.length(), (long) backups.get(0).getSize());
    }

    /**
     * Four rows and a 400-pixel bar: pressing at y 250 shows a label in position/count form,
     * expected to read 2/4, and lifting the finger clears it to an empty string.
     */
    @Test
    public void fastScrollBarShowsTheRowLabelWhileDragged() throws Exception {
        for (int i = 0; i < 4; i++) {
            AppHost.addPdf(docs, "File" + i + ".pdf", 1, null);
        }
        AllPdfListActivity activity = open();
        TouchScrollBar bar = activity.findViewById(R.id.touchScrollBar);
        bar.layout(0, 0, 24, 400);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 250, 0));
        assertEquals("2/4", bar.getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 250, 0));
        assertEquals("", bar.getText().toString());
    }
}
