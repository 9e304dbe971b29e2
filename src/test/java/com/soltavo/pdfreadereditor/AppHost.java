/*
 * Static helpers that set up, per test, what the app reads from the device: a fresh media-store
 * provider under the media authority, an emptied external storage with a Download folder, storage
 * access switched on or off, and network state. addPdf writes real PDFs with PDFBox and inserts
 * their rows, so the app finds them through the media store. waitFor and laidOut let tests see the
 * results of background work and of layout. registerDevice must come first in every test, since it
 * clears files and rows left by earlier ones.
 */
package com.soltavo.pdfreadereditor;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;

import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Android itself would play: the device services the app expects (media store,
 * storage access, network) and PDF files on the device.
 */
public final class AppHost {
    /**
     * Seconds since the epoch when the class loads; because it is static, it keeps rising across
     * tests in one run.
     */
    private static long addedAt = System.currentTimeMillis() / 1000;
    /**
     * Kept so the next registerDevice can shut the previous provider down before registering a new
     * one.
     */
    private static MediaStoreProvider mediaStore;

    /** Registers the media store stand-in and grants all-files access, as a set-up phone has them. */
    public static Application registerDevice() {
        if (mediaStore != null) {
            mediaStore.shutdown();
        }
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File storage = ShadowEnvironment.addExternalDir("sdcard");
        // Removes everything a previous test left in the shared sdcard folder before Download is
        // recreated.
        delete(storage);
        new File(storage, "Download").mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        setStorageAccess(true);
        return RuntimeEnvironment.getApplication();
    }

    private static void delete(File file) {
        // listFiles returns null for plain files and missing folders, which ends the recursion;
        // children go first because a folder only deletes once it is empty.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    public static void setStorageAccess(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        int uid = app.getApplicationInfo().uid;
        // The app-ops mode is keyed by uid and package, so the uid must map to the app's package
        // first.
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid,
                app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        // Both permissions follow the same flag, covering the all-files check and the older
        // write-permission check.
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public static void setOnline(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detailed = online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // Mobile and Wi-Fi get the same state and the mobile one is made active, so code that asks
        // for either type or for the active network gets one answer.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
        }
        shadowOf(manager).setActiveNetworkInfo(manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms, about ten seconds, each idling the main looper so results
        // posted from background threads are delivered; the final assert fails the test on
        // timeout.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }

    /** Lays a list or pager out on a phone-sized screen, so its rows or pages exist. */
    public static <T extends android.view.View> T laidOut(T view) {
        // EXACTLY specs force a 1080 by 1920 size whatever the view's own layout parameters ask
        // for.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Writes a PDF of the given pages (with a user password when one is given) and adds it to the media store. */
    public static File addPdf(File folder, String name, int pages, String password) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage());
            }
            if (password != null) {
                // The owner password is owner- followed by the user password, so the two always
                // differ; a null password skips encryption entirely.
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner-" + password, password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                document.protect(policy);
            }
            document.save(file);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("mime_type", "application/pdf");
        // one second apart, so "newest first" follows the order the files were added
        values.put("date_added", addedAt++);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Files.getContentUri("external"), values);
        return file;
    }
}
