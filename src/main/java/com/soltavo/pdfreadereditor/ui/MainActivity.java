/*
 * Hosts the three main tabs (home, bookmarks, settings), shown as fragments and switched from a
 * bottom bar. PDF view intents from other apps are handed to PdfViewActivity, and other MIME types
 * get a "not supported" toast. On start it asks for storage access (the all-files setting on API
 * 30+, the write permission below), and once access is granted it runs an in-app update check. The
 * fragment back stack and a double-press rule on the last entry decide what back does, and the
 * bottom bar's active item is kept in step with the fragment shown.
 */
package com.soltavo.pdfreadereditor.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltavo.pdfreadereditor.R;

import app.dialog.MultiCallback;

import appupdate.AppUpdateComponent;
import appupdate.AppUpdateComponentHolder;
import appupdate.AppUpdateModule;

import app.backup.ui.PdfListActivity;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Objects;

import app.databinding.MainBinding;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

import app.handlers.AppUpdateInfoListener;
import app.handlers.BottomBarSelectListener;
import app.handlers.CloudSignInCallback;

import me.ibrahimsn.lib.SmoothBottomBar;

import app.pdf.ui.BookmarkFragment;
import app.pdf.ui.HomeFragment;
import app.pdf.ui.SettingsFragment;

public class MainActivity extends PdfListActivity {

    /**
     * Each of these holds the last instance passed to showFragment for that tab; showFragment
     * ignores a new instance when one with the same class tag is already present.
     */
    public HomeFragment homeFragment = null;
    public BookmarkFragment bookmarkFragment = null;
    public SettingsFragment settingsFragment = null;
    /**
     * Set by the first back press on the last back-stack entry and cleared 2000 ms later; a second
     * press while it is set finishes the activity.
     */
    public boolean backPressedOnce = false;

    public MainBinding binding;
    public static final int DEFAULT_TAB = 0;

    /**
     * Both launchers are registered in field initializers, before the activity reaches STARTED,
     * which registerForActivityResult requires.
     */
    public final ActivityResultLauncher<String> storagePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    new MultiCallback(this, 2));

    public ActivityResultLauncher<Intent> allFilesLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CloudSignInCallback(this));

    /**
     * Holds a radio button id saved in preferences (rb_all_pdf_list or rb_bookmark are the ones
     * checked), or 0 if none was saved.
     */
    public int defaultOpenPage;

    /**
     * The dialog is shown only on API 30 and above when all-files access is not yet granted;
     * otherwise nothing happens.
     */
    public static void requestAllFilesAccess(MainActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            activity.showManageStorageDialog(activity.allFilesLauncher);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        // missingId follows the lookup in progress, so the exception at the end names the first
        // required view not found.
        int missingId = R.id.adContainer;
        LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer != null) {
            missingId = R.id.bottomBar;
            SmoothBottomBar bottomBar = (SmoothBottomBar) ViewBindings.findChildViewById(view, R.id.bottomBar);
            if (bottomBar != null) {
                missingId = R.id.fragment_container;
                FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_container);
                if (fragmentContainer != null) {
                    missingId = R.id.viewBottom;
                    View viewBottom = ViewBindings.findChildViewById(view, R.id.viewBottom);
                    if (viewBottom != null) {
                        missingId = R.id.view_line;
                        View viewLine = ViewBindings.findChildViewById(view, R.id.view_line);
                        if (viewLine != null) {
                            binding = new MainBinding((RelativeLayout) view, adContainer, bottomBar,
                                    fragmentContainer, viewBottom, viewLine, 0);
                            SharedPreferences preferencePageOpen = getSharedPreferences("preferenceScrolledPage", MODE_PRIVATE);
                            @SuppressLint("CommitPrefEdits")
                            SharedPreferences.Editor editor = preferencePageOpen.edit();
                            defaultOpenPage = preferencePageOpen.getInt("defaultOpenPage", 0);

                            Intent intent = getIntent();
                            String action = intent.getAction();
                            String type = intent.getType();
                            // A view intent with a MIME type takes priority; only without one does
                            // the saved default page open the full PDF list.
                            if (Intent.ACTION_VIEW.equals(action) && type != null) {
                                //handle the incoming intent
                                if (type.equalsIgnoreCase("application/pdf")) {
                                    Intent startIntent = new Intent(this, PdfViewActivity.class);
                                    startIntent.putExtra("isFrom", "otherApp");
                                    startIntent.setData(intent.getData());
                                    startActivity(startIntent);
                                } else {
                                    Toast.makeText(this, getString(R.string.file_format_not_supported), Toast.LENGTH_SHORT).show();
                                }
                            } else if (defaultOpenPage == R.id.rb_all_pdf_list) {
                                startActivity(new Intent(this, AllPdfListActivity.class));
                            }

                            RelativeLayout root;
                            switch (binding.bindingType) {
                                case 0:
                                    root = binding.root;
                                    break;
                                default:
                                    root = binding.root;
                                    break;
                            }
                            setContentView(root);

                            // The PREFER_OTHER store replaces the one read above; commit writes
                            // synchronously, so the value is stored before it is read back below.
                            preferencePageOpen = getApplicationContext().getSharedPreferences("PREFER_OTHER", MODE_PRIVATE);
                            editor = preferencePageOpen.edit();
                            editor.putString("TODAY_CALL", "no");
                            editor.commit();
                            // API 30 and above need all-files access through the settings screen;
                            // older versions use the WRITE_EXTERNAL_STORAGE runtime permission.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (!Environment.isExternalStorageManager()) {
                                    showManageStorageDialog(allFilesLauncher);
                                }else {
                                    // With storage access granted, a stored value of "no" runs the
                                    // update check and stores "yes".
                                    String todayCall = preferencePageOpen.getString("TODAY_CALL", "");
                                    if (Objects.equals(todayCall, "no")) {
                                        checkForAppUpdate();
                                        editor.putString("TODAY_CALL", "yes");
                                        editor.commit();
                                    }else {
                                        requestNotificationPermission();
                                    }
                                }
                            } else {
                                // For Android 10 (API 29) and below, request the WRITE_EXTERNAL_STORAGE permission
                                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    // Opens a dialog that goes on to request the permission
                                    // through storagePermissionLauncher.
                                    showPermissionDialog(storagePermissionLauncher);

                                } else {
                                    String todayCall = preferencePageOpen.getString("TODAY_CALL", "");
                                    if (Objects.equals(todayCall, "no")) {
                                        checkForAppUpdate();
                                        editor.putString("TODAY_CALL", "yes");
                                        editor.commit();
                                    }else {
                                        requestNotificationPermission();
                                    }
                                }
                            }

                            ((SmoothBottomBar) binding.bottomBar).setItemActiveIndex(0);
                            // Home is always added first; when the saved default is bookmarks, the
                            // bookmark fragment is added on top, so the back stack holds both and
                            // back returns to home.
                            showFragment(homeFragment = new HomeFragment());
                            if (defaultOpenPage == R.id.rb_bookmark) {
                                ((SmoothBottomBar) binding.bottomBar).setItemActiveIndex(1);
                                showFragment(bookmarkFragment = new BookmarkFragment());
                            }
                            ((SmoothBottomBar) binding.bottomBar).setOnItemSelectedListener(new BottomBarSelectListener(this));
                            Log.d("TAG", "onCreate: ------>");
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the shared update component on first use, fetches update info from its manager and
     * handles the result in AppUpdateInfoListener.
     */
    public final void checkForAppUpdate() {
        AppUpdateComponent component;
        // The component in AppUpdateComponentHolder.component is created at most once under the
        // class lock, even when checkForAppUpdate is called again.
        synchronized (AppUpdateComponentHolder.class) {
            if (AppUpdateComponentHolder.component == null) {
                Context applicationContext = getApplicationContext();
                // Falls back to the activity itself as the context only when the application
                // context is null.
                AppUpdateModule module = new AppUpdateModule(applicationContext == null ? this : applicationContext);
                AppUpdateComponentHolder.component = new AppUpdateComponent(module);
            }
            component = AppUpdateComponentHolder.component;
        }
        AppUpdateManager manager = component.managerProvider.get();
        Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
        AppUpdateInfoListener listener = new AppUpdateInfoListener(this, manager);
        // The listener runs on the main thread and only when the info task succeeds; no failure
        // listener is attached here.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    /**
     * Only API 33 and above have a runtime notification permission, so older versions skip the
     * request; code 101 identifies it in the permission result callback.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_VIEW.equals(action) && type != null) {
            //handle the incoming intent
            if (type.equalsIgnoreCase("application/pdf")) {
                Intent startIntent = new Intent(this, PdfViewActivity.class);
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startIntent.putExtra("isFrom", "otherApp");
                startIntent.setData(intent.getData());
                startActivity(startIntent);
            } else {
                Toast.makeText(this, getString(R.string.file_format_not_supported), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void showFragment(Fragment fragment) {
        // The tag is the fragment's simple class name, so at most one fragment per class is
        // tracked, whatever instance is passed.
        String fragmentTag = fragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Popping with flags 0 removes only the entries above the one with this tag and leaves it
        // on top; e.g. with Home, Bookmark, Settings stacked, showing Home pops the other two, and
        // the new instance is not used.
        if (fragmentManager.popBackStackImmediate(fragmentTag, 0) ||
                fragmentManager.findFragmentByTag(fragmentTag) != null) return;

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes the fragment now in the container, and adding it to the back stack lets
        // back restore it.
        fragmentTransaction.replace(
                R.id.fragment_container,
                fragment,
                fragmentTag
        );
        fragmentTransaction.addToBackStack(fragmentTag);
        // commit is asynchronous; popBackStackImmediate in a later call runs pending transactions
        // first, so a fragment just added is found by its tag.
        fragmentTransaction.commit();
    }

    @Override
    public final void onBackPressed() {
        // Counts transactions added by showFragment; one entry means only the first tab fragment
        // is left.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // When the back stack holds exactly one entry, back asks for confirmation instead of
        // going back. A second press within 2000 ms finishes the activity.
        if (count == 1) {
            if (backPressedOnce) {
                finish(); // Second press within 2 seconds, exit the app
            } else {
                showToast(getString(R.string.tap_back_again_to_exit));
                backPressedOnce = true;

                // Reset the flag after 2 seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false; // Reset flag after 2 seconds
                    }
                }, 2000); // 2000ms = 2 seconds
            }
        } else {
            // With more than one entry, the default pops the top one, and the bottom bar index is
            // then set to match the fragment now in the container: home 0, bookmarks 1, settings
            // 2.
            super.onBackPressed();
            Fragment fragment =
                    getSupportFragmentManager().findFragmentById(R.id.fragment_container);

            if (fragment instanceof HomeFragment)
                ((SmoothBottomBar) binding.bottomBar).setItemActiveIndex(0);
            else if (fragment instanceof BookmarkFragment)
                ((SmoothBottomBar) binding.bottomBar).setItemActiveIndex(1);
            else if (fragment instanceof SettingsFragment)
                ((SmoothBottomBar) binding.bottomBar).setItemActiveIndex(2);
        }
    }

}
