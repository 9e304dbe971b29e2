/*
 * Opens MainActivity, switches to the settings tab and checks each row: the default start page,
 * the all-files storage switch, cloud backup, share, rate, privacy and the version label. AppHost
 * sets the conditions the rows depend on, such as storage access and connectivity. openSettings()
 * brings the tab up with no launches left over, and Robolectric's shadows record the intents the
 * rows start so the tests can inspect them.
 */
package com.soltavo.pdfreadereditor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.soltavo.pdfreadereditor.ui.CloudBackupActivity;
import com.soltavo.pdfreadereditor.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.pdf.ui.BookmarkFragment;
import me.ibrahimsn.lib.SmoothBottomBar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    /**
     * Application from AppHost.registerDevice(), used for preferences, strings and the package
     * manager.
     */
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.registerDevice();
    }

    private MainActivity openSettings() {
        // The settings tab is reached by clicking the bottom bar's child at index 2; idle() lets
        // the fragment switch finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SmoothBottomBar) activity.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        // Drops any intents started while the activity came up, so each test sees only the
        // launches its own clicks cause.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * Share goes through a chooser; this checks the outer action and returns the intent the
     * chooser wraps.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void defaultOpenPageIsShownSavedAndUsedAtTheNextStart() {
        MainActivity activity = openSettings();
        RadioGroup group = activity.findViewById(R.id.rg_open_page);
        // With nothing chosen, the home button is checked and defaultOpenPage already holds that
        // button's resource id.
        assertEquals(R.id.rb_home, group.getCheckedRadioButtonId());
        assertEquals(R.id.rb_home, app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE)
                .getInt("defaultOpenPage", 0));

        // Checking a button saves its id at once, with no confirm step.
        group.check(R.id.rb_bookmark);
        assertEquals(R.id.rb_bookmark, app.getSharedPreferences("preferenceScrolledPage", Context.MODE_PRIVATE)
                .getInt("defaultOpenPage", 0));

        // A later start reads the saved id and opens the bookmark fragment instead of home.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(next.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BookmarkFragment);
    }

    @Test
    public void storageSwitchOpensAllFilesAccessAndFollowsTheResult() {
        AppHost.setStorageAccess(false);
        MainActivity activity = openSettings();
        SwitchMaterial storageSwitch = activity.findViewById(R.id.switch_storage_permission);
        assertFalse(storageSwitch.isChecked());

        storageSwitch.performClick();
        // The click asks for the all-files access settings screen for a result and leaves the
        // switch off while it waits.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", request.intent.getAction());
        assertFalse(storageSwitch.isChecked());

        AppHost.setStorageAccess(true);
        // The result code is 0, yet the switch turns on, because it follows the access AppHost now
        // reports and not the returned code. No second request is started.
        shadowOf(activity).receiveResult(request.intent, 0, null);
        assertTrue(storageSwitch.isChecked());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void storageRowIsHiddenBelowApi30() {
        MainActivity activity = openSettings();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_permission).getVisibility());
        assertTrue(((SwitchMaterial) activity.findViewById(R.id.switch_storage_permission)).isChecked());

        // Lowering SDK_INT to 29 and reopening hides the row and its divider, since all-files
        // access only exists from API 30.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        activity = openSettings();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_permission).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.v_line_permission).getVisibility());
    }

    @Test
    public void cloudBackupNeedsAConnection() {
        MainActivity activity = openSettings();
        // Offline, the click only shows the no_internet toast and starts nothing.
        AppHost.setOnline(false);
        activity.findViewById(R.id.llCloudBackup).performClick();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        AppHost.setOnline(true);
        // Online, it starts CloudBackupActivity directly.
        activity.findViewById(R.id.llCloudBackup).performClick();
        assertEquals(CloudBackupActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareRateAndPrivacyOpenTheirLinks() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.share).performClick();
        Intent share = chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends with the store details path for this app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.soltavo.pdfreadereditor"));

        activity.findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://pdfreader.example/privacy-policy.html", privacy.getDataString());

        // a store app handles the market link
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.soltavo.pdfreadereditor")), store);
        // With checkActivities on, starting an intent that no activity resolves throws instead of
        // being recorded, so the registered resolver decides which link the rate button can open.
        shadowOf(app).checkActivities(true);
        // The market link resolves to the store app, so it is the link that gets started.
        activity.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.soltavo.pdfreadereditor",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStore() {
        MainActivity activity = openSettings();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web store page resolves here, so the market launch fails and the rate button
        // falls back to the http page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.soltavo.pdfreadereditor")), browser);
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.rate).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.soltavo.pdfreadereditor",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void versionIsShown() {
        MainActivity activity = openSettings();
        assertEquals("v2.0.5", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
    }
}
