/*
 * Robolectric tests that drive MainActivity through a home-screen launch, a PDF or other file
 * handed in by another app, bottom-bar tab switches, back presses, storage-access dialogs and the
 * store update check, and that check the daily bookkeeping MyApp keeps in SharedPreferences. Each
 * test gets a fresh Application from AppHost.registerDevice, then launches through launch or
 * start. Those run the whole activity start-up and drain the main looper, so posted work has
 * finished before any assertion. The tab helpers address the SmoothBottomBar children by index: 0
 * is home, 1 is bookmarks and 2 is settings.
 */
package com.soltavo.pdfreadereditor;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.soltavo.pdfreadereditor.ui.AllPdfListActivity;
import com.soltavo.pdfreadereditor.ui.MainActivity;
import com.soltavo.pdfreadereditor.ui.ManagePdfActivity;
import com.soltavo.pdfreadereditor.ui.PdfViewActivity;
import com.soltavo.pdfreadereditor.utils.MyApp;

import org.junit.After;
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

import java.text.SimpleDateFormat;
import java.util.Date;

import app.pdf.ui.BookmarkFragment;
import app.pdf.ui.HomeFragment;
import app.pdf.ui.SettingsFragment;
import me.ibrahimsn.lib.SmoothBottomBar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up, the main screen with its bottom bar, and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Replaced in every setUp; the start-up test casts it to MyApp to run onCreate again against
     * the same preferences.
     */
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.registerDevice();
    }

    @After
    public void tearDown() {
        // The update flag is static on AppUpdateManager, so it is cleared after each test;
        // otherwise the one test that turns it on would leave later launches seeing an update.
        AppUpdateManager.setUpdateAvailable(false);
    }

    private ActivityController<MainActivity> launch(Intent intent) {
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs what start-up posted, such as fragment commits, which execute asynchronously.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private MainActivity start() {
        // A launcher intent carries no data, so the activity opens its own screens and never
        // reaches the file-handling path.
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
    }

    private static Fragment shown(MainActivity activity) {
        // Whatever fragment currently fills the container, or null if none has been committed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void tapTab(MainActivity activity, int index) {
        ((SmoothBottomBar) activity.findViewById(R.id.bottomBar)).getChildAt(index).performClick();
        // The click commits a fragment transaction that only runs when the looper idles, so
        // shown() would still see the old tab without this.
        shadowOf(getMainLooper()).idle();
    }

    private static boolean tabActive(MainActivity activity, int index) {
        // The bar marks the active tab by the selected state of its child view at that index.
        return ((SmoothBottomBar) activity.findViewById(R.id.bottomBar)).getChildAt(index).isSelected();
    }

    @Test
    public void appStartsOnTheHomeTab() {
        MainActivity activity = start();
        assertTrue(app instanceof MyApp);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(tabActive(activity, 0));
        // Three children means exactly three tabs, which is what the indexes 0 to 2 used by the
        // other tests rely on.
        assertEquals(3, ((SmoothBottomBar) activity.findViewById(R.id.bottomBar)).getChildCount());
    }

    @Test
    public void startUpResetsTheDailyCallAndStartsCrashReportingAndPush() {
        SharedPreferences other = app.getSharedPreferences("PREFER_OTHER", Context.MODE_PRIVATE);
        // The same day/month/year pattern MyApp writes, so the stored value can be compared as
        // text.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertEquals(today, other.getString("TODAY_DATE", ""));
        assertEquals("no", other.getString("TODAY_CALL", ""));
        assertTrue(app.getSharedPreferences("crash_reporter_prefs", Context.MODE_PRIVATE)
                .getBoolean("firebase_crashlytics_collection_enabled", false));
        assertEquals("YOUR_ONESIGNAL_APP_ID", com.onesignal.OneSignal.appId);

        // the same day: the call already made today stays made
        other.edit().putString("TODAY_CALL", "yes").commit();
        ((MyApp) app).onCreate();
        // The stored date equals today, so onCreate leaves TODAY_CALL alone.
        assertEquals("yes", other.getString("TODAY_CALL", ""));
        // another day: reset
        other.edit().putString("TODAY_DATE", "01/01/2000").commit();
        ((MyApp) app).onCreate();
        assertEquals("no", other.getString("TODAY_CALL", ""));
        // The date is rewritten along with the reset, so a later start on the same day keeps
        // whatever TODAY_CALL holds by then.
        assertEquals(today, other.getString("TODAY_DATE", ""));
    }

    @Test
    public void bottomBarShowsEachTabAndReturnsToOneAlreadyShown() {
        MainActivity activity = start();
        tapTab(activity, 1);
        assertTrue(shown(activity) instanceof BookmarkFragment);
        tapTab(activity, 2);
        assertTrue(shown(activity) instanceof SettingsFragment);
        // Home, bookmarks and settings each left one back-stack entry, the first tab included, so
        // three tabs give a count of 3.
        assertEquals(3, activity.getSupportFragmentManager().getBackStackEntryCount());
        // home is in the back stack already: popped back to, not added again
        tapTab(activity, 0);
        assertTrue(shown(activity) instanceof HomeFragment);
        // Popping back to the home entry discards the two entries above it, so the stack never
        // holds a tab twice.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backGoesToThePreviousTabThenAsksBeforeLeaving() {
        MainActivity activity = start();
        tapTab(activity, 2);
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        // Back pops the settings entry, and the bar selection follows the fragment that is now
        // shown.
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(tabActive(activity, 0));
        assertFalse(tabActive(activity, 2));

        activity.onBackPressed();
        // With only home left, the first back press shows a toast instead of finishing.
        assertEquals(app.getString(R.string.tap_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // A second press inside the window finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondBackAfterTwoSecondsOnlyAsksAgain() {
        MainActivity activity = start();
        activity.onBackPressed();
        // Advancing 2001 ms puts the second press past the two-second window, so it counts as a
        // first press again and only re-shows the prompt.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savedDefaultPageIsOpenedAtStart() {
        SharedPreferences page = app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE);
        // The preference holds a radio-button id. The all-list id starts AllPdfListActivity on top
        // and keeps home in the container.
        page.edit().putInt("defaultOpenPage", R.id.rb_all_pdf_list).commit();
        MainActivity activity = start();
        assertEquals(AllPdfListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(activity) instanceof HomeFragment);

        // The bookmark id switches the container and the bar to tab 1 and starts no other
        // activity.
        page.edit().putInt("defaultOpenPage", R.id.rb_bookmark).commit();
        activity = start();
        assertTrue(shown(activity) instanceof BookmarkFragment);
        assertTrue(tabActive(activity, 1));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The home id behaves like a plain start.
        page.edit().putInt("defaultOpenPage", R.id.rb_home).commit();
        activity = start();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pdfFromAnotherAppOpensTheViewer() {
        Uri data = Uri.parse("content://media/external/file/7");
        // A VIEW intent with the PDF MIME type is forwarded, with its uri as data and isFrom set
        // to otherApp, to PdfViewActivity.
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW).setDataAndType(data, "application/pdf")).get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("otherApp", started.getStringExtra("isFrom"));
        assertEquals(data, started.getData());

        // onNewIntent, used when the activity is already running, takes the same path as a launch.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(data, "application/pdf"));
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals("otherApp", started.getStringExtra("isFrom"));
        assertEquals(data, started.getData());

        // Any other MIME type only gets a toast; nothing is started.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(data, "image/png"));
        assertEquals(app.getString(R.string.file_format_not_supported), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void otherFileTypeHandedInAtStartIsRefused() {
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("content://x/y.txt"), "text/plain")).get();
        assertEquals(app.getString(R.string.file_format_not_supported), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAllFilesAccessTheDialogAsksAndComesBackWhileStillMissing() {
        // Access is withdrawn before launch, so the dialog appears during start-up.
        AppHost.setStorageAccess(false);
        MainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.to_manage_your_files_11_msg),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        // Allow closes the dialog and starts, for a result, the system screen that grants
        // all-files access to this package.
        dialog.findViewById(R.id.btn_allow).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", request.intent.getAction());
        assertEquals("package:" + app.getPackageName(), request.intent.getDataString());

        // The result comes back while access is still missing, so a new dialog is shown rather
        // than the old one reopened.
        shadowOf(activity).receiveResult(request.intent, 0, null);
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());

        AppHost.setStorageAccess(true);
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.btn_allow).performClick();
        // With access now granted the returning result raises no new dialog, so the latest dialog
        // is still the second one.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 0, null);
        assertTrue(ShadowDialog.getLatestDialog() == second);
    }

    @Test
    public void belowApi30TheWritePermissionIsRequestedAgainWhenRefused() {
        // Forcing SDK_INT to 29 makes the activity ask for the runtime write permission instead of
        // all-files access.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // -1 is PackageManager.PERMISSION_DENIED. A refusal brings up a fresh dialog asking again.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
    }

    @Test
    public void updateCheckOffersNothingUnlessTheStoreHasAnUpdate() {
        MainActivity activity = start();
        // With no update offered nothing is started, yet the start-up check still records
        // TODAY_CALL as yes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("yes", app.getSharedPreferences("PREFER_OTHER", Context.MODE_PRIVATE).getString("TODAY_CALL", ""));

        AppUpdateManager.setUpdateAvailable(true);
        // Called directly once the store reports an update. The answer arrives through the looper,
        // and the activity then opens the store page for its own package.
        activity.checkForAppUpdate();
        shadowOf(getMainLooper()).idle();
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), update.getDataString());
    }

    @Test
    public void homeTabOpensTheListsAndCountsTapsOnThePicture() {
        MainActivity activity = start();
        // Each home-tab entry starts its own activity.
        activity.findViewById(R.id.ll_all_pdf_list).performClick();
        assertEquals(AllPdfListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_manage_pdf).performClick();
        assertEquals(ManagePdfActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Four quick taps on the picture stay silent; the fifth shows the toast.
        for (int tap = 1; tap <= 4; tap++) {
            activity.findViewById(R.id.llImage).performClick();
        }
        assertNull(ShadowToast.getLatestToast());
        activity.findViewById(R.id.llImage).performClick();
        assertEquals("Currently unavailable in your location!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureTapsSpreadOverMoreThanFiveSecondsStartCountingAgain() {
        MainActivity activity = start();
        for (int tap = 1; tap <= 3; tap++) {
            activity.findViewById(R.id.llImage).performClick();
        }
        // Five seconds pass after three taps, so the count restarts and the next four taps count
        // from one, short of the five needed.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        for (int tap = 1; tap <= 4; tap++) {
            activity.findViewById(R.id.llImage).performClick();
        }
        assertNull(ShadowToast.getLatestToast());
    }
}
