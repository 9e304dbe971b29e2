/*
 * Robolectric tests for Google sign-in and the three Drive backup screens (create, restore and
 * browse), with Drive files kept under a temporary folder through DriveServerTransport. Accounts
 * are remembered directly with GoogleSignIn, and PDFs come from AppHost. Backups made earlier are
 * put on Drive by calling BackupUploader outside the screen under test. Background transfers are
 * waited for with AppHost.waitFor or an empty executor task before views are read. The static
 * transfer flags of the create and restore screens are shared by every instance and cleared before
 * each test.
 */
package com.soltavo.pdfreadereditor;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.model.File;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.BrowseBackupActivity;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.soltavo.pdfreadereditor.ui.CreateBackupActivity;
import com.soltavo.pdfreadereditor.ui.RestoreBackupActivity;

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

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.handlers.UploadTask2;
import auth.SignInActivity;
import backup.BackupUploader;
import drive.DriveServerTransport;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and the Drive backups: create, restore and browse, against the Drive stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudBackupTest {
    /**
     * Completion listener that discards the status, for uploads where only the returned flag
     * matters.
     */
    private static final app.transfer.CompletionListener IGNORED = status -> { };
    private Application app;
    private java.io.File docs;

    /**
     * Static flags on the create and restore screens are cleared so no test starts with a transfer
     * marked running or stopped.
     */
    @Before
    public void setUp() throws Exception {
        app = AppHost.registerDevice();
        docs = new java.io.File(Environment.getExternalStorageDirectory(), "Documents");
        DriveServerTransport.root = Files.createTempDirectory("drive").toFile();
        CreateBackupActivity.uploadInProgress = false;
        CreateBackupActivity.uploadRunning = false;
        CreateBackupActivity.uploadStopped = false;
        RestoreBackupActivity.restoreInProgress = false;
        RestoreBackupActivity.restoreRunning = false;
        RestoreBackupActivity.restoreStopped = false;
    }

    /**
     * Remembering the account makes GoogleSignIn.getLastSignedInAccount return it, so screens
     * treat the user as signed in and skip the sign-in request.
     */
    private void signIn(String email) {
        GoogleSignIn.remember(app, GoogleSignInAccount.fromAccount(new Account(email, "com.google")));
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Uploads a local file to Drive through the app's uploader, as a backup made earlier. */
    private void backUp(java.io.File file) {
        // A CloudBackupActivity is built only to obtain its Drive service and serve as the
        // uploader's context; upload returns true on success.
        CloudBackupActivity activity = Robolectric.buildActivity(CloudBackupActivity.class).setup().get();
        assertTrue(new BackupUploader(activity.createDriveService(), activity).upload(file, file.getName(),
                IGNORED));
    }

    private List<String> driveNames() {
        // Reads the Drive listing through a fresh activity and uploader, so it sees what is on
        // Drive now rather than what any screen has cached; the order is the listing's own.
        CloudBackupActivity activity = Robolectric.buildActivity(CloudBackupActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        for (File file : new BackupUploader(activity.createDriveService(), activity).listFiles()) {
            names.add(file.getName());
        }
        return names;
    }

    /**
     * Without a remembered account the screen asks SignInActivity for a result. The email typed
     * there and confirmed with button1 comes back as that screen's result code and intent, which
     * are forwarded by hand. After the looper idles, the email is both shown and remembered.
     */
    @Test
    public void signInThroughTheSignInScreenShowsTheEmail() {
        CloudBackupActivity activity = Robolectric.buildActivity(CloudBackupActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), request.intent.getComponent().getClassName());

        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        ((EditText) screen.findViewById(android.R.id.edit)).setText("reader@example.com");
        screen.findViewById(android.R.id.button1).performClick();
        shadowOf(activity).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(getMainLooper()).idle();
        assertEquals("reader@example.com", text(activity, R.id.tv_email));
        assertEquals("reader@example.com", GoogleSignIn.getLastSignedInAccount(app).getEmail());
    }

    /**
     * A cancelled sign-in toasts the cancel string and finishes the screen.
     */
    @Test
    public void cancelledSignInLeaves() {
        CloudBackupActivity activity = Robolectric.buildActivity(CloudBackupActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * With an account remembered, no sign-in is requested. Logout is tested with both transfers
     * marked in progress: it must forget the account, mark each transfer as no longer in progress
     * and stopped, and finish the screen.
     */
    @Test
    public void signedInShowsTheEmailAndLogoutStopsTransfersAndCloses() {
        signIn("reader@example.com");
        CloudBackupActivity activity = Robolectric.buildActivity(CloudBackupActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("reader@example.com", text(activity, R.id.tv_email));
        CreateBackupActivity.uploadInProgress = true;
        RestoreBackupActivity.restoreInProgress = true;

        activity.findViewById(R.id.tv_logout).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertFalse(CreateBackupActivity.uploadInProgress);
        assertTrue(CreateBackupActivity.uploadStopped);
        assertFalse(RestoreBackupActivity.restoreInProgress);
        assertTrue(RestoreBackupActivity.restoreStopped);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachBackupScreenNeedsAConnection() {
        signIn("reader@example.com");
        CloudBackupActivity activity = Robolectric.buildActivity(CloudBackupActivity.class).setup().get();
        AppHost.setOnline(false);
        // Offline, each of the three rows toasts no_internet and starts nothing; resetting the
        // toasts first makes each check see only the toast from its own click.
        for (int row : new int[]{R.id.ll_create_backup, R.id.ll_restore_backup, R.id.ll_browse_backup}) {
            ShadowToast.reset();
            activity.findViewById(row).performClick();
            assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        AppHost.setOnline(true);
        activity.findViewById(R.id.ll_create_backup).performClick();
        assertEquals(CreateBackupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_restore_backup).performClick();
        assertEquals(RestoreBackupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_browse_backup).performClick();
        assertEquals(BrowseBackupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Done.pdf is on Drive before the screen opens, so the initial count is 1. Starting shows
     * cancel, and after the two new files go up the count is 3 (1 + 2) and Drive holds all three
     * names.
     */
    @Test
    public void createBackupUploadsEveryPdfNotOnDriveYet() throws Exception {
        signIn("reader@example.com");
        java.io.File done = AppHost.addPdf(docs, "Done.pdf", 1, null);
        backUp(done);
        AppHost.addPdf(docs, "New one.pdf", 2, null);
        AppHost.addPdf(docs, "New two.pdf", 3, null);
        ActivityController<CreateBackupActivity> controller = Robolectric.buildActivity(CreateBackupActivity.class).setup();
        CreateBackupActivity activity = controller.get();
        // Start becomes visible once the screen's background loading is done, which is when the
        // count can be read.
        AppHost.waitFor(() -> activity.findViewById(R.id.tvBackupStart).getVisibility() == View.VISIBLE);
        assertEquals("1 " + app.getString(R.string.file_uploaded), text(activity, R.id.tvBackupStatus));

        activity.findViewById(R.id.tvBackupStart).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvBackupCancel).getVisibility());
        AppHost.waitFor(() -> !CreateBackupActivity.uploadRunning);
        // An empty task submitted and awaited runs after the work queued before it, and the looper
        // idle then delivers the last posted update to the status view.
        CreateBackupActivity.executor.submit(() -> { }).get();
        shadowOf(getMainLooper()).idle();
        assertEquals("3 " + app.getString(R.string.file_uploaded), text(activity, R.id.tvBackupStatus));
        assertEquals(List.of("Done.pdf", "New one.pdf", "New two.pdf"), sorted(driveNames()));
    }

    /**
     * Sorts in place in natural order, since a null comparator means natural ordering, and returns
     * the same list.
     */
    private static List<String> sorted(List<String> names) {
        names.sort(null);
        return names;
    }

    /**
     * Feeds UploadTask2.progressChanged a MediaHttpUploader whose private state is set by
     * reflection: the stage, the bytes the server has, and a known 1000-byte length marked as
     * calculated, so progress is bytes sent divided by 1000. Returns the uploadStatus extra
     * written into the intent, or null when the stage writes none.
     */
    private static String reported(CreateBackupActivity activity, MediaHttpUploader.UploadState state, long sent) throws Exception {
        MediaHttpUploader uploader = new MediaHttpUploader(new ByteArrayContent("application/pdf", new byte[1000]),
                new DriveServerTransport(), null);
        ReflectionHelpers.setField(uploader, "uploadState", state);
        ReflectionHelpers.setField(uploader, "totalBytesServerReceived", sent);
        ReflectionHelpers.setField(uploader, "mediaContentLength", 1000L);
        ReflectionHelpers.setField(uploader, "isMediaContentLengthCalculated", true);
        Intent intent = new Intent("ACTION_UPDATE_TEXT_VIEW");
        PdfFileModel pdf = new PdfFileModel("Big", "", "", null, "/x/Big.pdf", "no");
        new UploadTask2(activity, pdf, intent, 0).progressChanged(uploader);
        return intent.getStringExtra("uploadStatus");
    }

    /**
     * The count starts at 2. Initiation started reports 2 and 0 %, and initiation complete writes
     * nothing. 457 of 1000 bytes gives 45 %, so the percent is truncated from 45.7, not rounded.
     * Media complete raises the count to 3, reports 100 % and adds Big.pdf to uploadedNames.
     */
    @Test
    public void eachUploadStageIsReportedWithTheCountAndPercent() throws Exception {
        signIn("reader@example.com");
        CreateBackupActivity activity = Robolectric.buildActivity(CreateBackupActivity.class).setup().get();
        AppHost.waitFor(() -> activity.findViewById(R.id.tvBackupStart).getVisibility() == View.VISIBLE);
        // The statics are set after the screen has finished loading, so its own load cannot
        // overwrite them.
        CreateBackupActivity.uploadedCount = 2;
        CreateBackupActivity.uploadedNames = new ArrayList<>();
        String uploaded = app.getString(R.string.file_uploaded);
        assertEquals("2 " + uploaded + "\n\nBig.pdf\n(0 %)", reported(activity, MediaHttpUploader.UploadState.INITIATION_STARTED, 0));
        assertNull(reported(activity, MediaHttpUploader.UploadState.INITIATION_COMPLETE, 0));
        assertEquals("2 " + uploaded + "\n\nBig.pdf\n(45 %)", reported(activity, MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS, 457));
        assertEquals("3 " + uploaded + "\n\nBig.pdf\n(100 %)", reported(activity, MediaHttpUploader.UploadState.MEDIA_COMPLETE, 1000));
        assertEquals(List.of("Big.pdf"), CreateBackupActivity.uploadedNames);
    }

    /**
     * A blocking task queued first holds the executor, so the upload cannot begin before cancel is
     * pressed, and once the block is released nothing reaches Drive. The screen is then destroyed
     * and another account remembered. A new screen must report 0 uploaded and record the new
     * account's email, so switching accounts starts the count afresh.
     */
    @Test
    public void cancelStopsAfterTheCurrentFileAndReopeningForAnotherAccountStartsAfresh() throws Exception {
        signIn("reader@example.com");
        for (int i = 0; i < 3; i++) {
            AppHost.addPdf(docs, "File" + i + ".pdf", 1, null);
        }
        ActivityController<CreateBackupActivity> controller = Robolectric.buildActivity(CreateBackupActivity.class).setup();
        CreateBackupActivity activity = controller.get();
        AppHost.waitFor(() -> activity.findViewById(R.id.tvBackupStart).getVisibility() == View.VISIBLE);
        // the upload waits behind a file still being sent when the cancel comes
        java.util.concurrent.CountDownLatch sending = new java.util.concurrent.CountDownLatch(1);
        CreateBackupActivity.executor.execute(() -> {
            try {
                sending.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        activity.findViewById(R.id.tvBackupStart).performClick();
        activity.findViewById(R.id.tvBackupCancel).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvBackupStart).getVisibility());
        sending.countDown();
        // Waits for the released blocker and anything queued behind it before Drive is checked.
        CreateBackupActivity.executor.submit(() -> { }).get();
        assertTrue(driveNames().isEmpty());

        controller.pause().stop().destroy();
        signIn("other@example.com");
        CreateBackupActivity other = Robolectric.buildActivity(CreateBackupActivity.class).setup().get();
        AppHost.waitFor(() -> other.findViewById(R.id.tvBackupStart).getVisibility() == View.VISIBLE);
        assertEquals("0 " + app.getString(R.string.file_uploaded), text(other, R.id.tvBackupStatus));
        assertEquals("other@example.com", CreateBackupActivity.accountEmail);
    }

    /**
     * Both files are backed up, then Lost.pdf is removed locally after its bytes are saved, so the
     * screen counts exactly 1 file to restore. The restore writes it into the app's download
     * folder with identical bytes, registers exactly one media-store row for that path, and hides
     * cancel when done.
     */
    @Test
    public void restoreCountsTheMissingFilesAndDownloadsThem() throws Exception {
        signIn("reader@example.com");
        java.io.File kept = AppHost.addPdf(docs, "Kept.pdf", 1, null);
        java.io.File lost = AppHost.addPdf(docs, "Lost.pdf", 2, null);
        backUp(kept);
        backUp(lost);
        byte[] content = Files.readAllBytes(lost.toPath());
        lost.delete();

        RestoreBackupActivity activity = Robolectric.buildActivity(RestoreBackupActivity.class).setup().get();
        AppHost.waitFor(() -> activity.findViewById(R.id.tvRestoreStart).getVisibility() == View.VISIBLE);
        assertEquals("1 " + app.getString(R.string.file_restored), text(activity, R.id.tvRestoreStatus));

        activity.findViewById(R.id.tvRestoreStart).performClick();
        AppHost.waitFor(() -> activity.findViewById(R.id.tvBackupMsg).getVisibility() == View.VISIBLE);
        java.io.File restored = new java.io.File(activity.getAppDownloadPath(), "Lost.pdf");
        assertTrue(restored.exists());
        assertTrue(java.util.Arrays.equals(content, Files.readAllBytes(restored.toPath())));
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_id"}, "_data=?", new String[]{restored.getPath()}, null)) {
            assertEquals(1, cursor.getCount());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.tvRestoreCancel).getVisibility());
    }

    /**
     * When every backup already exists locally, the status goes straight to completed and start
     * stays hidden; cancel then marks the restore stopped and shows start again.
     */
    @Test
    public void restoreWithNothingMissingIsCompletedAndCancelStops() throws Exception {
        signIn("reader@example.com");
        backUp(AppHost.addPdf(docs, "Kept.pdf", 1, null));
        RestoreBackupActivity activity = Robolectric.buildActivity(RestoreBackupActivity.class).setup().get();
        AppHost.waitFor(() -> app.getString(R.string.completed).equals(text(activity, R.id.tvRestoreStatus)));
        assertEquals(View.GONE, activity.findViewById(R.id.tvRestoreStart).getVisibility());

        activity.findViewById(R.id.tvRestoreCancel).performClick();
        assertTrue(RestoreBackupActivity.restoreStopped);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvRestoreStart).getVisibility());
    }

    /**
     * The uploader stores the name ../escape.pdf as given, but downloading it into the app folder
     * must throw IOException and leave no escape.pdf in the folder's parent.
     */
    @Test
    public void aBackupNameThatLeavesTheFolderIsRefused() throws Exception {
        signIn("reader@example.com");
        CloudBackupActivity activity = Robolectric.buildActivity(CloudBackupActivity.class).setup().get();
        BackupUploader uploader = new BackupUploader(activity.createDriveService(), activity);
        java.io.File file = AppHost.addPdf(docs, "x.pdf", 1, null);
        assertTrue(uploader.upload(file, "../escape.pdf", IGNORED));
        // This is the only backup on Drive, so index 0 is it.
        File remote = uploader.listFiles().get(0);
        java.io.File folder = new java.io.File(activity.getAppDownloadPath());
        try {
            uploader.download(remote, folder.getPath(), status -> { });
            throw new AssertionError("downloaded outside the folder");
        } catch (java.io.IOException refused) {
            assertFalse(new java.io.File(folder.getParentFile(), "escape.pdf").exists());
        }
    }

    /**
     * Uploading a file that does not exist returns false rather than throwing.
     */
    @Test
    public void anUploadThatFailsIsReportedAsCancelled() throws Exception {
        signIn("reader@example.com");
        CloudBackupActivity activity = Robolectric.buildActivity(CloudBackupActivity.class).setup().get();
        BackupUploader uploader = new BackupUploader(activity.createDriveService(), activity);
        assertFalse(uploader.upload(new java.io.File(docs, "missing.pdf"), "missing.pdf", IGNORED));
    }

    /**
     * Waits until the adapter's label is set, which these tests take as the sign that the Drive
     * listing has loaded.
     */
    private BrowseBackupActivity openBrowse() throws Exception {
        BrowseBackupActivity activity = Robolectric.buildActivity(BrowseBackupActivity.class).setup().get();
        AppHost.waitFor(() -> activity.adapter.label != null);
        return activity;
    }

    /**
     * The list is laid out first, or the holder lookup returns null.
     */
    private static View row(BrowseBackupActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_all_pdf_list);
        AppHost.laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Names in adapter.files, the rows shown, so during a search only the matches.
     */
    private static List<String> listed(BrowseBackupActivity activity) {
        List<String> names = new ArrayList<>();
        for (File file : activity.adapter.files) {
            names.add(file.getName());
        }
        return names;
    }

    /**
     * An empty Drive shows the empty view and hides delete-all, and with two backups each row
     * shows the formatted size and a two-line date. Opening search first shows a reload dialog
     * that must close before typing. The query 2021 TAX matches Tax 2021.pdf, so word order and
     * case do not matter. The query nothing empties the list, and cancel brings back both backups.
     */
    @Test
    public void browseListsTheBackupsAndSearchesThem() throws Exception {
        signIn("reader@example.com");
        BrowseBackupActivity empty = openBrowse();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_file).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.tvDeleteAll).getVisibility());

        java.io.File tax = AppHost.addPdf(docs, "Tax 2021.pdf", 1, null);
        backUp(tax);
        backUp(AppHost.addPdf(docs, "Holiday.pdf", 1, null));
        BrowseBackupActivity activity = openBrowse();
        assertEquals(2, listed(activity).size());
        View first = row(activity, listed(activity).indexOf("Tax 2021.pdf"));
        assertEquals(activity.formatFileSize(tax.length()), ((TextView) first.findViewById(R.id.tv_size)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_date)).getText().toString().matches("\\d\\d-\\d\\d-\\d{4}\n.+"));

        activity.findViewById(R.id.ll_search).performClick();
        Dialog reloading = ShadowDialog.getLatestDialog();
        AppHost.waitFor(() -> !reloading.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search).getVisibility());
        ((EditText) activity.findViewById(R.id.act_search)).setText("2021 TAX");
        assertEquals(List.of("Tax 2021.pdf"), listed(activity));
        ((EditText) activity.findViewById(R.id.act_search)).setText("nothing");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_file).getVisibility());
        activity.findViewById(R.id.ll_cancel_search).performClick();
        assertEquals(2, listed(activity).size());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_search).getVisibility());
    }

    /**
     * Deleting from a filtered list must also remove the backup from backupList, the full list,
     * and from Drive, leaving Holiday in both.
     */
    @Test
    public void browseDeletesABackupAlsoFromTheFullListWhenSearching() throws Exception {
        signIn("reader@example.com");
        backUp(AppHost.addPdf(docs, "Tax.pdf", 1, null));
        backUp(AppHost.addPdf(docs, "Holiday.pdf", 1, null));
        BrowseBackupActivity activity = openBrowse();
        ((EditText) activity.findViewById(R.id.act_search)).setText("tax");
        row(activity, 0).findViewById(R.id.iv_menu).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_delete).performClick();
        AppHost.waitFor(() -> activity.adapter.getItemCount() == 0);
        assertEquals(1, activity.backupList.size());
        assertEquals(List.of("Holiday.pdf"), driveNames());
    }

    /**
     * A 30-page backup downloads into the app's download folder with the same length, and the
     * dialog reaches 100%. Deleting the file on Drive behind the listed row makes the second
     * download end with the canceled status and no completed block.
     */
    @Test
    public void browseDownloadsABackupWithProgress() throws Exception {
        signIn("reader@example.com");
        java.io.File file = AppHost.addPdf(docs, "Tax.pdf", 30, null);
        backUp(file);
        BrowseBackupActivity activity = openBrowse();
        row(activity, 0).findViewById(R.id.iv_menu).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_download).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.download_from_drive), ((TextView) progress.findViewById(R.id.tv_title)).getText().toString());
        AppHost.waitFor(() -> progress.findViewById(R.id.ll_completed).getVisibility() == View.VISIBLE);
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_percent)).getText().toString());
        java.io.File downloaded = new java.io.File(activity.getAppDownloadPath(), "Tax.pdf");
        assertEquals(file.length(), downloaded.length());

        // a backup gone from Drive since the list was loaded cannot be downloaded
        activity.backupHelper.delete((File) activity.backupList.get(0));
        row(activity, 0).findViewById(R.id.iv_menu).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_download).performClick();
        Dialog failed = ShadowDialog.getLatestDialog();
        AppHost.waitFor(() -> app.getString(R.string.canceled).equals(((TextView) failed.findViewById(R.id.tv_status)).getText().toString()));
        assertEquals(View.GONE, failed.findViewById(R.id.ll_completed).getVisibility());
    }

    /**
     * Confirming delete-all empties the list and shows the empty view at once, while the Drive
     * deletions are polled for since they finish in the background.
     */
    @Test
    public void deleteAllAsksThenDeletesEveryListedBackup() throws Exception {
        signIn("reader@example.com");
        backUp(AppHost.addPdf(docs, "Tax.pdf", 1, null));
        backUp(AppHost.addPdf(docs, "Holiday.pdf", 1, null));
        BrowseBackupActivity activity = openBrowse();
        activity.findViewById(R.id.tvDeleteAll).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.delete_file_all), ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_file).getVisibility());
        AppHost.waitFor(() -> driveNames().isEmpty());
    }
}
