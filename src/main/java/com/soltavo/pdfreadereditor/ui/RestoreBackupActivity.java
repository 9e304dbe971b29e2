/*
 * Shows the screen for restoring backed-up files from Google Drive and displays the progress of a
 * restore job that runs on a shared single-thread executor. Restore state is kept in static
 * fields, so it survives the activity being recreated and onCreate reads it back to redraw the
 * count, percentage and buttons. onCreate binds the layout, then either shows the result for the
 * same signed-in account or starts a new restore. Status text arrives through statusReceiver,
 * which is registered only between onStart and onStop.
 */
package com.soltavo.pdfreadereditor.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltavo.pdfreadereditor.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.api.services.drive.Drive;

import app.backup.ui.ActionClickListener;
import app.backup.ui.ClickHandler;
import app.backup.ui.PdfListActivity;

import app.handlers.ActivityClickHandler;
import app.handlers.RestoreRunnable;

import androidx.viewbinding.ViewBindings;

import databinding.BackupScreenBinding;

import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

import backup.BackupUploader;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RestoreBackupActivity extends PdfListActivity {
    /**
     * A single worker thread, so restore jobs queued by separate startRestore calls run one after
     * another and never at the same time.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Handler on the main looper; anything posted to it runs on the UI thread, where the views can
     * be touched.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on every startRestore call that gets a Drive service; it is static so the queued
     * job can reach it.
     */
    public static BackupUploader uploader = null;
    /**
     * Reset to 0 by startRestore; onCreate shows it as "<count> <file_restored text>".
     */
    public static int restoredCount = 0;
    public static boolean restoreStopped = false;
    public static boolean restoreRunning = false;
    /**
     * Set true by startRestore; onCreate uses it with accountEmail to decide whether to show the
     * stored result or start again.
     */
    public static boolean restoreInProgress = false;
    public static int progressPercent = 0;
    public static ArrayList driveFiles;
    public static ArrayList<String> fileNames;
    public static ArrayList<PdfFileModel> pdfFiles;
    public static String backupName;
    /**
     * Email of the account that started the restore; if a different account is signed in when the
     * screen is created, a new restore starts.
     */
    public static String accountEmail;
    public BackupScreenBinding binding;
    /**
     * The "restoreStatus" string extra drives the screen: "true" switches to the finished layout,
     * and any other non-null value becomes the status text. A missing or null extra is ignored.
     */
    public final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("restoreStatus")) {
                if (intent.getStringExtra("restoreStatus") != null) {
                    if (intent.getStringExtra("restoreStatus").equals("true")) {
                        binding.tvBackupMsg.setVisibility(View.VISIBLE);
                        binding.tvRestoreStatus.setVisibility(View.GONE);
                        binding.tvRestoreStart.setVisibility(View.GONE);
                        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not
                        // shift.
                        binding.horiProgressBar.setVisibility(View.INVISIBLE);
                        binding.tvRestoreCancel.setVisibility(View.GONE);
                    } else {
                        String msg = intent.getStringExtra("restoreStatus");
                        binding.tvRestoreStatus.setText(msg);
                        Log.d("TAG", "onReceive: ===>" + msg);
                    }
                }
            }
        }
    };

    /**
     * Inflates the layout and checks the required views in a fixed order, then draws the restore
     * state and attaches the click listeners.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_restore_backup, null, false);
        // Bind the required views; missingId holds the first one that is not found
        int missingId = R.id.adContainer;
        if (ViewBindings.findChildViewById(view, R.id.adContainer) != null) {
            missingId = R.id.horiProgressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.horiProgressBar);
            if (progressBar != null) {
                missingId = R.id.ivCloud;
                if (ViewBindings.findChildViewById(view, R.id.ivCloud) != null) {
                    missingId = R.id.ll_back;
                    LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_back);
                    if (llBack != null) {
                        missingId = R.id.tvBackupMsg;
                        TextView tvBackupMsg = (TextView) ViewBindings.findChildViewById(view, R.id.tvBackupMsg);
                        if (tvBackupMsg != null) {
                            missingId = R.id.tvRestoreCancel;
                            TextView tvRestoreCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tvRestoreCancel);
                            if (tvRestoreCancel != null) {
                                missingId = R.id.tvRestoreStart;
                                TextView tvRestoreStart = (TextView) ViewBindings.findChildViewById(view, R.id.tvRestoreStart);
                                if (tvRestoreStart != null) {
                                    missingId = R.id.tvRestoreStatus;
                                    TextView tvRestoreStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tvRestoreStatus);
                                    if (tvRestoreStatus != null) {
                                        missingId = R.id.view_line;
                                        if (ViewBindings.findChildViewById(view, R.id.view_line) != null) {
                                            LinearLayout root = (LinearLayout) view;
                                            binding = new BackupScreenBinding(root, progressBar, llBack, tvBackupMsg,
                                                    tvRestoreCancel, tvRestoreStart, tvRestoreStatus, 1);
                                            setContentView(root);
                                            setupScreen();
                                            // With the same account, a count of 3 shows "3
                                            // <file_restored>" with the start button visible. A
                                            // count of 0 shows the completed text with all
                                            // controls hidden. A different account, or no earlier
                                            // restore, starts a new one.
                                            if (restoreInProgress) {
                                                if (accountEmail.equals(GoogleSignIn.getLastSignedInAccount(this).getEmail())) {
                                                    if (restoredCount != 0) {
                                                        binding.tvRestoreStatus.setText(restoredCount + " " + getString(R.string.file_restored));
                                                        binding.tvRestoreCancel.setVisibility(View.GONE);
                                                        binding.tvRestoreStart.setVisibility(View.VISIBLE);
                                                        binding.horiProgressBar.setVisibility(View.INVISIBLE);
                                                    } else {
                                                        binding.tvRestoreStatus.setText(getString(R.string.completed));
                                                        binding.tvRestoreStart.setVisibility(View.GONE);
                                                        binding.horiProgressBar.setVisibility(View.INVISIBLE);
                                                        binding.tvRestoreCancel.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    startRestore();
                                                }

                                            } else {
                                                startRestore();
                                            }
                                            // Runs after the branch above, so a running job
                                            // overrides what it drew. For example, 2 files at 40 %
                                            // shows "2 <file_restored>", a blank line, backupName,
                                            // then "(40 %)".
                                            if (restoreRunning) {
                                                binding.horiProgressBar.setVisibility(View.VISIBLE);
                                                binding.tvRestoreStart.setVisibility(View.GONE);
                                                binding.tvRestoreCancel.setVisibility(View.VISIBLE);
                                                binding.tvRestoreStatus.setText(restoredCount + " " + getString(R.string.file_restored) + "\n\n" + backupName + "\n" + "(" + progressPercent + " %" + ")");
                                            }
                                            binding.llBack.setOnClickListener(new ActionClickListener(this, 5));
                                            binding.tvRestoreCancel.setOnClickListener(new ClickHandler(this, 4));
                                            binding.tvRestoreStart.setOnClickListener(new ActivityClickHandler(this, 6));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    // Draws the status bar white, as the other screens do.
    public final void setupScreen() {
        // The window must draw the system bar backgrounds, or setStatusBarColor has no visible
        // effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Paired with onStop: unregistering a receiver that is not registered throws
        // IllegalArgumentException. Broadcasts sent while the screen is stopped are missed, and
        // onCreate redraws from the static state instead.
        registerReceiver(statusReceiver, new IntentFilter("ACTION_UPDATE_TEXT_VIEW"));
    }

    @Override
    public final void onStop() {
        unregisterReceiver(statusReceiver);
        super.onStop();
    }

    /**
     * The flags are reset before the Drive service is created. When createDriveService returns
     * null, no job is queued, and accountEmail and uploader keep their earlier values.
     */
    @SuppressLint("SetTextI18n")
    public final void startRestore() {
        restoreInProgress = true;
        restoredCount = 0;
        Drive driveService = createDriveService();
        if (driveService != null) {
            // Records who started this restore, for the same-account check in onCreate.
            accountEmail = GoogleSignIn.getLastSignedInAccount(this).getEmail();
            uploader = new BackupUploader(driveService, this);
            // Queued on the single background thread; uploader stays static for that job to
            // use.
            executor.execute(new RestoreRunnable(this, 0));
        }


    }
}
