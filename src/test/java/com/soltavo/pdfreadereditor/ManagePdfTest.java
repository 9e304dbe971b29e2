/*
 * Robolectric tests of ManagePdfActivity, which lists the PDFs on external storage one per
 * ViewPager page and acts on the file currently shown: open, rename, details, slide-to-delete,
 * favourite, share, restart and Drive upload. setUp places test files in the external Documents
 * folder through AppHost.addPdf. It also gives DriveServerTransport a new temporary root, so each
 * upload test starts from an empty Drive. Per-file state lives in the preferenceScrolledPage,
 * preferencePassword and preferenceFavoriteList preferences, keyed by file path, and the tests
 * check that a rename moves those keys and a delete drops them. The currentPage and openMore
 * helpers find the visible page and the more sheet for the actions.
 */
package com.soltavo.pdfreadereditor;

import android.accounts.Account;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.ncorti.slidetoact.SlideToActView;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;
import com.soltavo.pdfreadereditor.ui.PdfViewActivity;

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
import java.time.Duration;

import drive.DriveServerTransport;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage PDF: one file a page, with its edit, details, delete and more actions. */
@RunWith(RobolectricTestRunner.class)
public class ManagePdfTest {
    /**
     * Replaced per test by AppHost.registerDevice.
     */
    private Application app;
    /**
     * Folder where each test writes its PDFs before opening the activity, so the activity finds
     * them when it loads.
     */
    private File docs;

    @Before
    public void setUp() throws Exception {
        app = AppHost.registerDevice();
        docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        // The transport's root is static, so it is reset here before every test.
        DriveServerTransport.root = Files.createTempDirectory("drive").toFile();
    }

    private ManagePdfActivity open() {
        ManagePdfActivity activity = Robolectric.buildActivity(ManagePdfActivity.class).setup().get();
        // Idling runs the loading work posted during start-up, so titles and counters are set when
        // open returns.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        // Reads the visible text of a TextView by id, so tests can compare it with an expected
        // string.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page the pager shows now. */
    private static View currentPage(ManagePdfActivity activity) {
        // ViewPager keeps neighbouring pages as children too, so child 0 is not necessarily the
        // one shown.
        ViewPager pager = activity.findViewById(R.id.vp_manage_pdf);
        // Lefts and the scroll offset only have values after layout.
        AppHost.laidOut(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page shown is the one whose left edge equals the pager's scroll offset; with
            // 1000 px pages and no margin, item 1 sits at left 1000 when scrollX is 1000.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static BottomSheetDialog openMore(ManagePdfActivity activity) {
        activity.findViewById(R.id.iv_more).performClick();
        // The more button shows a BottomSheetDialog, which is the latest dialog right after the
        // click.
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void pagerShowsEveryPdfAndRemembersThePosition() throws Exception {
        AppHost.addPdf(docs, "First.pdf", 1, null);
        AppHost.addPdf(docs, "Second.pdf", 2, null);
        AppHost.addPdf(docs, "Third.pdf", 3, null);
        ActivityController<ManagePdfActivity> controller = Robolectric.buildActivity(ManagePdfActivity.class).setup();
        ManagePdfActivity activity = controller.get();
        // Third is at index 0, and tv_file_size shows position/count rather than a size.
        assertEquals("Third", text(activity, R.id.tv_title));
        assertEquals("1/3", text(activity, R.id.tv_file_size));
        assertEquals(View.GONE, currentPage(activity).findViewById(R.id.ll_locked).getVisibility());

        ((ViewPager) activity.findViewById(R.id.vp_manage_pdf)).setCurrentItem(1, false);
        // Moving to item 1 updates the title and counter through the page-change handling.
        assertEquals("Second", text(activity, R.id.tv_title));
        assertEquals("2/3", text(activity, R.id.tv_file_size));

        // Tapping a page opens PdfViewActivity for a result, tagged managePdf and carrying the
        // file's PdfFileModel.
        currentPage(activity).performClick();
        ShadowActivity.IntentForResult viewer = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PdfViewActivity.class.getName(), viewer.intent.getComponent().getClassName());
        assertEquals("managePdf", viewer.intent.getStringExtra("isFrom"));
        assertEquals("Second", ((PdfFileModel) viewer.intent.getSerializableExtra("pdfFileModel")).name);
        // Building the viewer from that intent shows it accepts the extras and stays open on the
        // same file.
        PdfViewActivity shown = Robolectric.buildActivity(PdfViewActivity.class, viewer.intent).setup().get();
        assertFalse(shown.isFinishing());
        assertEquals("Second", text(shown, R.id.tv_file_name));

        // Destroying the activity saves the current item as managePosition, and a new instance
        // restores it.
        controller.pause().stop().destroy();
        assertEquals(1, app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE).getInt("managePosition", 0));
        activity = open();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_manage_pdf)).getCurrentItem());
        assertEquals("Second", text(activity, R.id.tv_title));
    }

    @Test
    public void aStoredPositionPastTheEndActsOnTheFileShown() throws Exception {
        AppHost.addPdf(docs, "First.pdf", 1, null);
        File shown = AppHost.addPdf(docs, "Second.pdf", 1, null);
        // Position 3 lies past the end of a two-file list. The pager shows the last file, and the
        // details must describe that same file, not some other index.
        app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE).edit().putInt("managePosition", 3).commit();
        ManagePdfActivity activity = open();
        assertEquals("Second", text(activity, R.id.tv_title));
        activity.findViewById(R.id.ll_file_details).performClick();
        assertEquals(shown.getPath(), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_path)).getText().toString());
    }

    @Test
    public void noFilesShowsTheEmptyView() {
        ManagePdfActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_manage_lout).getVisibility());
        // With no files the whole managing layout is hidden and only the empty view shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_file).getVisibility());
    }

    @Test
    public void firstVisitNudgesThePagerOnce() throws Exception {
        AppHost.addPdf(docs, "First.pdf", 1, null);
        AppHost.addPdf(docs, "Second.pdf", 1, null);
        ManagePdfActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.vp_manage_pdf);
        // On a first visit the pager is moved to item 1 and, 300 ms later, back to 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1350));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, pager.getCurrentItem());
        // The key keeps its mixed case as stored; the value done marks the nudge as made.
        assertEquals("done", app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE).getString("IS_SCROll_DONE", ""));
    }

    @Test
    public void storageAccessIsAskedForBeforeTheFilesLoad() throws Exception {
        AppHost.addPdf(docs, "First.pdf", 1, null);
        AppHost.setStorageAccess(false);
        ManagePdfActivity activity = open();
        // The list stays null until access is granted, so nothing loads behind the dialog.
        assertEquals(null, activity.pdfList);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        AppHost.setStorageAccess(true);
        // The settings result with access now granted loads the files.
        shadowOf(activity).receiveResult(request.intent, 0, null);
        assertEquals("First", text(activity, R.id.tv_title));
    }

    @Test
    public void belowApi30ARefusedPermissionIsAskedAgainAndAGrantLoads() throws Exception {
        AppHost.addPdf(docs, "First.pdf", 1, null);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ManagePdfActivity activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED, which raises another dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertTrue(ShadowDialog.getLatestDialog() != dialog);

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        request = shadowOf(activity).getLastRequestedPermission();
        // 0 is PERMISSION_GRANTED, after which the files load.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals("First", text(activity, R.id.tv_title));
    }

    @Test
    public void aLockedFileShowsLockedUntilThePasswordIsSavedInTheViewer() throws Exception {
        // The password passed here makes a locked file; its page shows the lock and hides pdfView.
        File locked = AppHost.addPdf(docs, "Locked.pdf", 2, "secret");
        ManagePdfActivity activity = open();
        assertEquals(View.VISIBLE, currentPage(activity).findViewById(R.id.ll_locked).getVisibility());
        assertEquals(View.GONE, currentPage(activity).findViewById(R.id.pdfView).getVisibility());

        currentPage(activity).performClick();
        ShadowActivity.IntentForResult viewer = shadowOf(activity).getNextStartedActivityForResult();
        // The viewer's act of saving the password is done here by hand, under the file's path.
        app.getSharedPreferences("preferencePassword", Context.MODE_PRIVATE).edit().putString(locked.getPath(), "secret").commit();
        // RESULT_OK makes the activity reload, and with a saved password the page now renders the
        // PDF.
        shadowOf(activity).receiveResult(viewer.intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.GONE, currentPage(activity).findViewById(R.id.ll_locked).getVisibility());
        assertEquals(View.VISIBLE, currentPage(activity).findViewById(R.id.pdfView).getVisibility());
    }

    @Test
    public void editFileRenamesTheCurrentFile() throws Exception {
        File file = AppHost.addPdf(docs, "First.pdf", 1, null);
        AppHost.addPdf(docs, "Taken.pdf", 1, null);
        // Both entries are keyed by the old path, so the rename has to move them.
        app.getSharedPreferences("preferencePassword", Context.MODE_PRIVATE).edit().putString(file.getPath(), "pw").commit();
        app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).edit().putString(file.getPath(), file.getPath()).commit();
        ManagePdfActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.vp_manage_pdf)).setCurrentItem(1, false);
        // First sits at index 1 because Taken is listed before it.
        assertEquals("First", text(activity, R.id.tv_title));

        activity.findViewById(R.id.ll_edit_file).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_name);
        assertEquals("First", name.getText().toString());
        name.setText("");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // An empty name is refused and the dialog stays open.
        assertTrue(dialog.isShowing());
        name.setText("Taken");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A name already used in the folder sets an error on the input layout.
        assertEquals(app.getString(R.string.file_already_exist),
                ((TextInputLayout) dialog.findViewById(R.id.til_name)).getError().toString());
        name.setText("Renamed");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());

        // The new path keeps the folder and adds .pdf to the typed name.
        String newPath = new File(docs, "Renamed.pdf").getPath();
        assertFalse(file.exists());
        assertTrue(new File(newPath).exists());
        assertEquals("Renamed", text(activity, R.id.tv_title));
        assertEquals("pw", app.getSharedPreferences("preferencePassword", Context.MODE_PRIVATE).getString(newPath, ""));
        assertEquals(newPath, app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).getString(newPath, ""));
        // The old key is removed, not only copied.
        assertFalse(app.getSharedPreferences("preferencePassword", Context.MODE_PRIVATE).contains(file.getPath()));
        currentPage(activity).performClick();
        // The pager's model now points at the renamed path, so opening the page uses the new file.
        assertEquals(newPath, ((PdfFileModel) shadowOf(activity).getNextStartedActivityForResult()
                .intent.getSerializableExtra("pdfFileModel")).path);
    }

    @Test
    public void fileDetailsShowTheCurrentFile() throws Exception {
        File file = AppHost.addPdf(docs, "First.pdf", 1, null);
        ManagePdfActivity activity = open();
        activity.findViewById(R.id.ll_file_details).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("First", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(file.getPath(), ((TextView) details.findViewById(R.id.tv_path)).getText().toString());
        // The size text is formatFileSize applied to the file's byte length.
        assertEquals(activity.formatFileSize(file.length()), ((TextView) details.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void slideDeletesTheCurrentFileThenAsksForAReview() throws Exception {
        File first = AppHost.addPdf(docs, "First.pdf", 1, null);
        File second = AppHost.addPdf(docs, "Second.pdf", 1, null);
        // State keyed by Second's path, which the delete must clear.
        app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).edit().putString(second.getPath(), second.getPath()).commit();
        app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE).edit().putInt(second.getPath(), 3).commit();
        ManagePdfActivity activity = open();
        SlideToActView slider = activity.findViewById(R.id.slide_delete);
        // Giving the slider a width lets a drag from x 10 to 990 complete the slide.
        slider.layout(0, 0, 1000, 100);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 990, 50, 0));

        // Second is the page shown at index 0, so it is the file deleted.
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertFalse(app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).contains(second.getPath()));
        assertFalse(app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE).contains(second.getPath()));
        assertEquals(app.getString(R.string.successfully_delete), ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.pdfList.size());
        assertEquals("First", text(activity, R.id.tv_title));
        assertEquals("1/1", text(activity, R.id.tv_file_size));
        // The slider is reset so it can be used again for the next file.
        assertFalse(slider.isCompleted());

        // The review request is posted and started once the looper idles. The wrapper activity
        // finishes at once in this test setup.
        shadowOf(getMainLooper()).idle();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), review.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, review).setup().get().isFinishing());
        shadowOf(getMainLooper()).idle();

        // deleting the last file leaves the empty view
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
        // Repeating the drag deletes First, the only file left.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 990, 50, 0));
        assertFalse(first.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_file).getVisibility());
    }

    @Test
    public void moreSheetTogglesTheFavouriteAndShares() throws Exception {
        File file = AppHost.addPdf(docs, "First.pdf", 1, null);
        ManagePdfActivity activity = open();
        BottomSheetDialog sheet = openMore(activity);
        TextView favorite = sheet.findViewById(R.id.tv_add_favorite);
        // The label reflects whether the path is a favourite key.
        assertEquals(app.getString(R.string.add_to_favorite), favorite.getText().toString());
        favorite.performClick();
        // Choosing the entry closes the sheet.
        assertFalse(sheet.isShowing());
        assertEquals(file.getPath(), app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).getString(file.getPath(), ""));
        sheet = openMore(activity);
        assertEquals(app.getString(R.string.remove_from_favorite),
                ((TextView) sheet.findViewById(R.id.tv_add_favorite)).getText().toString());
        sheet.findViewById(R.id.tv_add_favorite).performClick();
        assertFalse(app.getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE).contains(file.getPath()));

        openMore(activity).findViewById(R.id.tv_share).performClick();
        // Share starts a chooser whose EXTRA_INTENT wraps ACTION_SEND.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream is the uri held by the list model.
        assertEquals(activity.pdfList.get(0).uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void restartGoesBackToTheFirstFileAfterConfirming() throws Exception {
        AppHost.addPdf(docs, "First.pdf", 1, null);
        AppHost.addPdf(docs, "Second.pdf", 1, null);
        ManagePdfActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.vp_manage_pdf);
        pager.setCurrentItem(1, false);
        openMore(activity).findViewById(R.id.tv_restart_manage_pdf).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.are_you_restart_manage_pdf),
                ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        // Confirming moves the pager and currentPosition back to 0.
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, activity.currentPosition);
    }

    @Test
    public void uploadFromTheMoreSheet() throws Exception {
        AppHost.addPdf(docs, "First.pdf", 1, null);
        ManagePdfActivity activity = open();
        AppHost.setOnline(false);
        openMore(activity).findViewById(R.id.tv_upload_drive).performClick();
        // When offline, the upload action shows a toast and stops there.
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

        AppHost.setOnline(true);
        openMore(activity).findViewById(R.id.tv_upload_drive).performClick();
        // When online but not signed in, the upload sends the user to CloudBackupActivity.
        assertEquals(CloudBackupActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        GoogleSignIn.remember(app, GoogleSignInAccount.fromAccount(new Account("reader@example.com", "com.google")));
        // When signed in, the upload shows a progress dialog whose completed row appears when the
        // upload ends.
        openMore(activity).findViewById(R.id.tv_upload_drive).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        AppHost.waitFor(() -> progress.findViewById(R.id.ll_completed).getVisibility() == View.VISIBLE);
        // Listing through a new uploader against the same temporary root shows the uploaded file
        // under its full name.
        assertEquals("First.pdf", new backup.BackupUploader(activity.createDriveService(), activity).listFiles().get(0).getName());
    }
}
