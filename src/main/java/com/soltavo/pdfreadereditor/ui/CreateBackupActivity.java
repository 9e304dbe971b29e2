/*
 * Builds the backup screen, then either shows the state of an upload already running for the
 * signed-in account or starts a new upload to Drive. Upload state lives in static fields, so it
 * outlives one instance of this activity and is shared by every instance. Each upload is handed to
 * one static single-thread executor. While the activity is started, a broadcast receiver for the
 * "ACTION_UPDATE_TEXT_VIEW" action writes each incoming status string into the status text view.
 */
package com.soltavo.pdfreadereditor.ui;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltavo.pdfreadereditor.R;
import com.google.api.services.drive.Drive;

import app.backup.ui.ActionClickListener;
import app.backup.ui.PdfListActivity;
import app.backup.ui.ToolbarClickListener;

import androidx.viewbinding.ViewBindings;

import app.databinding.CreateBackupBinding;

import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

import backup.BackupUploader;

import app.handlers.UploadTask;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CreateBackupActivity extends PdfListActivity {
    /**
     * Inner receiver bound to this instance, so the text it sets goes to this instance's binding.
     */
    public final StatusReceiver statusReceiver = new StatusReceiver();
    public CreateBackupBinding binding;

    /**
     * One worker thread runs queued tasks one at a time in submission order, so a second upload
     * task waits behind one still running; being static, the queue is shared by all instances.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * These static fields carry upload state across activity instances; onCreate reads them to
     * decide whether to start over or show the running upload.
     */
    public static BackupUploader uploader  = null;
    public static boolean uploadStopped = false, uploadRunning = false, uploadInProgress = false;
    /**
     * Both are static ints, so both start at 0 even though only progressPercent has an
     * initializer.
     */
    public static int uploadedCount, progressPercent = 0;
    public static ArrayList<PdfFileModel> pdfFiles;
    public static ArrayList driveFiles, uploadedNames;
    public static String backupPath, accountEmail;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_create_backup, null, false);
        // missingId is set to each view's id just before its lookup, so when a lookup fails it
        // still names that view and the error at the end reports it.
        int missingId = R.id.adContainer;
        // The ad container, cloud image and divider line are only checked for presence and not
        // kept, but the screen still refuses to open without them.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.adContainer) != null) {
            missingId = R.id.horiProgressBar;
            ProgressBar horiProgressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.horiProgressBar);
            if (horiProgressBar != null) {
                missingId = R.id.ivCloud;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivCloud) != null) {
                    missingId = R.id.ll_back;
                    LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_back);
                    if (llBack != null) {
                        missingId = R.id.tvBackupCancel;
                        TextView tvBackupCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tvBackupCancel);
                        if (tvBackupCancel != null) {
                            missingId = R.id.tvBackupMsg;
                            TextView tvBackupMsg = (TextView) ViewBindings.findChildViewById(view, R.id.tvBackupMsg);
                            if (tvBackupMsg != null) {
                                missingId = R.id.tvBackupStart;
                                TextView tvBackupStart = (TextView) ViewBindings.findChildViewById(view, R.id.tvBackupStart);
                                if (tvBackupStart != null) {
                                    missingId = R.id.tvBackupStatus;
                                    TextView tvBackupStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tvBackupStatus);
                                    if (tvBackupStatus != null) {
                                        missingId = R.id.view_line;
                                        if (ViewBindings.findChildViewById(view, R.id.view_line) != null) {
                                            // The layout's root must be a LinearLayout, otherwise
                                            // this cast throws.
                                            LinearLayout root = (LinearLayout) view;
                                            binding = new CreateBackupBinding(root, horiProgressBar, llBack,
                                                    tvBackupCancel, tvBackupMsg, tvBackupStart, tvBackupStatus, 0);
                                            setContentView(root);

                                            // uploadRunning holds from Start until the upload ends,
                                            // so an upload still running for the account that is
                                            // current now is not started again. Otherwise the
                                            // lists load anew, also after switching accounts.
                                            if (uploadInProgress && uploadRunning && accountEmail.equals(GoogleSignIn.getLastSignedInAccount(this).getEmail())) {
                                                binding.tvBackupStatus.setText(uploadedCount + " " + getString(R.string.file_uploaded));
                                                binding.tvBackupStart.setVisibility(View.VISIBLE);
                                                binding.horiProgressBar.setVisibility(View.INVISIBLE);
                                            } else {
                                                // Also reached on first open, when no account email
                                                // is stored yet, since uploadInProgress is still
                                                // false and the check stops before comparing emails.
                                                startUpload();
                                            }

                                            // This runs after the branch above, so when uploadRunning
                                            // is set, these visibility and text values replace the
                                            // ones set there.
                                            if (uploadRunning){
                                                binding.horiProgressBar.setVisibility(View.VISIBLE);
                                                binding.tvBackupStart.setVisibility(View.GONE);
                                                binding.tvBackupCancel.setVisibility(View.VISIBLE);
                                                binding.tvBackupStatus.setText(uploadedCount + " " + getString(R.string.file_uploaded) + "\n\n" + backupPath + "\n(" + progressPercent + " %)");
                                            }

                                            // The integer passed to each listener selects which
                                            // action that shared listener class performs for this
                                            // screen.
                                            binding.llBack.setOnClickListener(new ToolbarClickListener(this,4));
                                            binding.tvBackupCancel.setOnClickListener(new app.dialog.ActionClickListener(this,5));
                                            binding.tvBackupStart.setOnClickListener(new ActionClickListener(this,3));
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
        // Reached only when a lookup above returned null; the resource name of the first missing
        // view goes into the exception text.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @SuppressLint("SetTextI18n")
    public final void startUpload() {
        // Both values are set before the Drive service is checked, so on an early return
        // uploadInProgress is already true and uploadedCount is 0.
        uploadInProgress = true;
        uploadedCount = 0;

        Drive driveService = createDriveService();
        if (driveService == null) return;

        // The email is kept so a later onCreate can tell whether the running upload belongs to the
        // account signed in then.
        accountEmail = GoogleSignIn.getLastSignedInAccount(this).getEmail();
        uploader = new BackupUploader(driveService, this);

        // Run upload in background
        executor.execute(new UploadTask(this, 0));
    }

    @Override
    public final void onStart() {
        // Registering in onStart and unregistering in onStop keeps the pair balanced, so status
        // broadcasts update the screen only while it is started.
        super.onStart();
        // Registering status receiver.
        registerReceiver(statusReceiver, new IntentFilter("ACTION_UPDATE_TEXT_VIEW"));
    }

    @Override
    public final void onStop() {
        // Unregistering broadcast receiver.
        unregisterReceiver(statusReceiver);
        super.onStop();
    }

    private class StatusReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The status text is replaced only when the extra is present and holds a non-null
            // string; other broadcasts for this action leave the view unchanged.
            if (intent.hasExtra("uploadStatus")
                    && intent.getStringExtra("uploadStatus") != null) {
                String text = intent.getStringExtra("uploadStatus");
                binding.tvBackupStatus.setText(text);
            }
        }
    }
}
