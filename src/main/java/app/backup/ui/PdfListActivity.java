/*
 * Base activity whose helpers list PDFs from MediaStore, build the app's dialogs, handle the soft
 * keyboard, check connectivity and create a Drive client. listPdfFiles reads favorite paths from
 * shared preferences, queries MediaStore for PDF rows, and turns each file still on disk into a
 * PdfFileModel using formatFileSize. The dialog methods pass these models to listener and task
 * objects. showNotesDialog fills the shared fields notesBinding, notesDialog and notesPrefs.
 * focusedField and notesBinding are read later by hideKeyboardForFocusedField, which onPause
 * calls, and by hideNotesButtons, so the notes dialog must be built before hideNotesButtons runs.
 */
package app.backup.ui;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.soltavo.pdfreadereditor.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.Preconditions;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import app.databinding.DownloadDialogBinding;
import app.databinding.NotesDialogBinding;
import app.databinding.PdfDetailsDialogBinding;
import app.dialog.DialogDismissClickListener;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import app.permission.PermissionDialogBinding;
import prefs.PreferenceStore;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import drive.DriveServerTransport;

// Activity with shared helpers for PDF files, dialogs and the keyboard
public class PdfListActivity extends AppCompatActivity {

    // Constants
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned by showNotesDialog. hideNotesButtons uses it without a null check, while
     * hideKeyboardForFocusedField checks it first.
     */
    public NotesDialogBinding notesBinding;
    /**
     * Stays null until showNotesDialog runs. hideKeyboardForFocusedField uses that null to do
     * nothing.
     */
    public Dialog notesDialog;
    /**
     * Holds the store passed to the most recent showNotesDialog call.
     */
    public PreferenceStore notesPrefs;
    /**
     * An index into the four note fields: 0 to 3 map to note1 through note4 in
     * hideKeyboardForFocusedField, and any other value makes it return without hiding anything. It
     * starts at 0, the first field.
     */
    public int focusedField = 0;

    // Show a non-cancelable loading dialog
    public final Callback showLoadingDialog() {
        Dialog dialog = new Dialog(PdfListActivity.this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null, false);

        int id = R.id.tv_title;
        // Looks up the view by hand the way a generated binding would. The TextView is only
        // checked for presence, and if it is missing the exception names its resource.
        TextView textView = (TextView) ViewBindings.findChildViewById(dialogView, R.id.tv_title);

        if (textView == null) {
            String resourceName = dialogView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast requires the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException.
        RelativeLayout rootLayout = (RelativeLayout) dialogView;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootLayout);
        // Not cancelable, so neither back presses nor outside taps close it.
        dialog.setCancelable(false);
        // A transparent window background leaves only the layout's own drawing visible, without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        return new CallbackHandler(dialog, DEFAULT_INDEX);

    }

    /**
     * Empty marker type, used only as the return type of showLoadingDialog.
     */
    public interface Callback {}

    // Show dialog to request media access permission
    public final void showPermissionDialog(ActivityResultLauncher<String> permissionLauncher) {
        // A non-cancelable dialog whose allow button hands the String launcher and the dialog to
        // DialogClickHandler with index 0.
        Dialog dialog = new Dialog(this);
        PermissionDialogBinding binding = PermissionDialogBinding.inflate(LayoutInflater.from(this));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.root);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Handle button click to launch permission request
        binding.btnAllow.setOnClickListener(new DialogClickHandler(permissionLauncher, dialog, DEFAULT_INDEX));
        dialog.show();
    }

    // Show dialog to request manage storage permission
    public final void showManageStorageDialog(ActivityResultLauncher<Intent> manageLauncher) {
        // Same layout and window setup as showPermissionDialog, but with its own message and a
        // listener that gets the Intent launcher, the dialog and index 1.
        Dialog dialog = new Dialog(this);
        PermissionDialogBinding binding = PermissionDialogBinding.inflate(LayoutInflater.from(this));

        // Remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.root);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Set the message text
        binding.tvMessage.setText(getString(R.string.to_manage_your_files_11_msg));

        // Launch permission request on button click
        binding.btnAllow.setOnClickListener(new app.dialog.CloudOrStoragePermissionListener(this, manageLauncher, dialog, 1));
        dialog.show();
    }

    // Fetch and return list of PDF files from media storage
    public final ArrayList<PdfFileModel> listPdfFiles() {
        // Holds the models for files that still exist, newest first by the order of the query.
        ArrayList<PdfFileModel> fileList = new ArrayList<>();
        ArrayList<String> favoritePaths = new ArrayList<>();

        // Read the favorite paths from shared preferences
        SharedPreferences sharedPref = getSharedPreferences("preferenceFavoriteList", Context.MODE_PRIVATE);
        // Every value in this preference file counts as a favorite path through toString, and the
        // keys are ignored.
        Map<String, ?> allEntries = sharedPref.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            favoritePaths.add(entry.getValue().toString());
        }

        // Define projection and selection
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE};

        // Only rows whose MIME_TYPE equals the type MimeTypeMap gives for the "pdf" extension are
        // matched.
        String[] selectionArgs = {MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")};
        Uri contentUri = MediaStore.Files.getContentUri("external");

        // Query media storage for PDF files
        try (Cursor cursor = getContentResolver().query(contentUri, projection,
                MediaStore.Files.FileColumns.MIME_TYPE + " = ?",
                selectionArgs,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {

             // Iterate through results and build list
            if (cursor.moveToFirst()) {
                // Column indexes are looked up once, before the loop.
                int dataCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                int id = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);

                do {
                    // Check if the file actually exists at the given path
                    File sourceFile = new File(cursor.getString(dataCol));
                    // Rows whose file no longer exists at the stored path are skipped, so the list
                    // can be shorter than the row count.
                    if (sourceFile.exists()) {
                        // The item URI is the collection URI with the row's _ID appended.
                        Uri uri = ContentUris.withAppendedId(contentUri, cursor.getLong(id));
                        String path = cursor.getString(dataCol);
                        File file = new File(path);

                        // Every ".pdf" in the name is removed, case-sensitively: "a.pdf.pdf"
                        // becomes "a", while "A.PDF" is left unchanged.
                        String fileName = file.getName().replace(".pdf", "");
                        // The date shown is the file's own last-modified time, not MediaStore's
                        // DATE_ADDED. It uses a 12-hour clock with an AM/PM marker.
                        String fileDate = new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(new Date(file.lastModified()));
                        String fileSize = formatFileSize(file.length());

                        // Add file to list as favorite or not based on saved preferences
                        fileList.add(favoritePaths.contains(path)
                                ? new PdfFileModel(fileName, fileDate, fileSize, uri, path, "yes")
                                : new PdfFileModel(fileName, fileDate, fileSize, uri, path, "no"));
                    }
                } while (cursor.moveToNext());
            }
        }

        return fileList;
    }

    // Show detailed info dialog for a selected PDF
    public final void showFileInfoDialog(PdfFileModel pdf) {
        // Unlike the permission dialogs this one is cancelable, so back and outside taps also
        // close it.
        Dialog dialog = new Dialog(this);
        PdfDetailsDialogBinding fileInfoBinding = PdfDetailsDialogBinding.inflate(LayoutInflater.from(this));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView((RelativeLayout) fileInfoBinding.root);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Populate data into the dialog
        fileInfoBinding.tvName.setText(pdf.name);
        fileInfoBinding.tvSize.setText(pdf.size);
        fileInfoBinding.tvDate.setText(pdf.date);
        fileInfoBinding.tvPath.setText(pdf.path);
        // The close text gets a DialogDismissClickListener for this dialog with index 1.
        fileInfoBinding.tvClose.setOnClickListener(new DialogDismissClickListener(dialog, 1));
        dialog.show();
    }

    // Show a dialog for the given PDF and run a background task with it
    public final void showSaveDialog(PdfFileModel pdf) {
        Dialog dialog = new Dialog(PdfListActivity.this);
        DownloadDialogBinding binding = DownloadDialogBinding.inflate(LayoutInflater.from(PdfListActivity.this));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.root);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Set button behavior to dismiss the dialog
        binding.tvCancel.setOnClickListener(new app.dialog.DismissDialogListener(dialog, 1));
        // Adds back the ".pdf" that listPdfFiles stripped from the name.
        binding.tvFileName.setText(pdf.name + ".pdf");

        // Each call creates a new single-thread executor, shut down once the task is queued so its
        // thread ends with it. The task gets a main-looper Handler so it can post UI updates back
        // from the background thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        // Run the task in the background
        executor.execute(new ExportBackupTask(this, pdf, handler, binding, dialog));
        executor.shutdown();
        // The dialog is shown after the task has been queued, so the task can start before the
        // dialog appears.
        dialog.show();
    }

    // Show the notes dialog for the given item
    public final void showNotesDialog(PreferenceStore prefs) {
        // Stores the prefs and a new dialog in fields, so later calls replace the earlier ones.
        notesPrefs = prefs;
        notesDialog = new Dialog(PdfListActivity.this);
        // Inflated with no parent; the root is cast to RelativeLayout when the binding is built.
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_write_notes, null, false);

        // Inflating view using view binding
        int id = R.id.et_notes_1;
        // Each view is looked up only if the one before it was found, and id always holds the view
        // being checked. If et_notes_3 is missing, for example, control falls to the throw below
        // with id still et_notes_3.
        EditText etNote1 = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_notes_1);
        if (etNote1 != null) {
            id = R.id.et_notes_2;
            EditText etNote2 = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_notes_2);
            if (etNote2 != null) {
                id = R.id.et_notes_3;
                EditText etNote3 = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_notes_3);
                if (etNote3 != null) {
                    id = R.id.et_notes_4;
                    EditText etNote4 = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_notes_4);
                    if (etNote4 != null) {
                        id = R.id.ll_clear_notes_msg;
                        LinearLayout llClearNotesMsg = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_clear_notes_msg);
                        if (llClearNotesMsg != null) {
                            id = R.id.rl_bottom_button;
                            RelativeLayout rlBottomButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_bottom_button);
                            if (rlBottomButton != null) {
                                id = R.id.tbl_main;
                                TabLayout tbMain = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tbl_main);
                                if (tbMain != null) {
                                    id = R.id.tv_clear;
                                    TextView tvClear = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_clear);
                                    if (tvClear != null) {
                                        id = R.id.tv_copy;
                                        TextView tvCopy = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_copy);
                                        if (tvCopy != null) {
                                            id = R.id.tv_hide;
                                            TextView tvHide = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_hide);
                                            if (tvHide != null) {
                                                id = R.id.tv_no;
                                                TextView tvNo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_no);
                                                if (tvNo != null) {
                                                    id = R.id.tv_share;
                                                    TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_share);
                                                    if (tvShare != null) {
                                                        id = R.id.tv_yes;
                                                        TextView tvYes = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_yes);
                                                        if (tvYes != null) {
                                                            notesBinding = new NotesDialogBinding((RelativeLayout) rootView, etNote1, etNote2, etNote3, etNote4, llClearNotesMsg, tbMain, tvClear, tvCopy, tvHide, tvNo, tvShare, tvYes);

                                                            // Configure dialog properties
                                                            notesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                            notesDialog.setContentView(notesBinding.root);
                                                            notesDialog.setCancelable(false);
                                                            notesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                            // ADJUST_RESIZE shrinks the dialog window when the
                                                            // keyboard opens, so the note fields stay visible.
                                                            notesDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                                                            // The dismiss and show listeners receive the
                                                            // activity itself.
                                                            notesDialog.setOnDismissListener(new NotesDismissListener(this));
                                                            notesDialog.setOnShowListener(new NotesShowListener(this));

                                                            // Each listener gets the activity and an index.
                                                            // tvClear and tvHide share DialogClickListener and
                                                            // differ only in that index, 0 or 1.
                                                            notesBinding.tvClear.setOnClickListener(new DialogClickListener(this,DEFAULT_INDEX));
                                                            notesBinding.tvNo.setOnClickListener(new ToolbarClickListener(this,DEFAULT_INDEX));
                                                            notesBinding.tvYes.setOnClickListener(new app.dialog.ActionClickListener(this,1));
                                                            notesBinding.tvShare.setOnClickListener(new ActionClickListener(this,DEFAULT_INDEX));
                                                            notesBinding.tvCopy.setOnClickListener(new ClickHandler(this,DEFAULT_INDEX));
                                                            notesBinding.tvHide.setOnClickListener(new DialogClickListener(this,1));

                                                            // Add listener for switching between tabs
                                                            notesBinding.tabLayout.addOnTabSelectedListener(new TabListener(this));

                                                            notesDialog.show();
                                                            // Returning here skips the exception, which is
                                                            // reached only when a lookup failed.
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
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Hide all note fields
    public final void hideNotesButtons() {
        // All four note fields become GONE. notesBinding must already have been built by
        // showNotesDialog.
        notesBinding.note1.setVisibility(View.GONE);
        notesBinding.note2.setVisibility(View.GONE);
        notesBinding.note3.setVisibility(View.GONE);
        notesBinding.note4.setVisibility(View.GONE);
    }

    // Copy note text to system clipboard
    public final void copyToClipboard(String text, String tab) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // newPlainText takes the label first, so `text` becomes the clip label and `tab` the
        // copied content; the toast shows the label.
        ClipData clip = ClipData.newPlainText(text, tab);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, text + " copied!", Toast.LENGTH_SHORT).show();
    }

    // Allow user to share text via external app
    public final void shareText(String subjectTitle, String text, EditText et) {
        // The keyboard is hidden from the given field before the chooser opens over it.
        hideSoftKeyboard(et);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subjectTitle);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The subject is used both as the EXTRA_SUBJECT and as the chooser's title.
        startActivity(Intent.createChooser(sharingIntent, subjectTitle));
    }

    // Display a toast message on screen
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // Format a byte count as a readable size
    @SuppressLint("DefaultLocale")
    public final String formatFileSize(long size) {
        String hrSize;
        // Logic to convert bytes to readable size
        int digit = String.valueOf(size).length();
        switch (digit) {
            case 1:
            case 2:
            case 3:
                return size+"BYTE";
            case 4:
            case 5:
            case 6:
                hrSize = String.format("%.2f", (double) size / 1000);
                hrSize+="KB";
                break;
            case 7:
            case 8:
            case 9:
                hrSize = String.format("%.2f", (double) size / (1000 * 1000));
                hrSize += "MB";
                break;
            case 10:
            case 11:
            case 12:
                hrSize = String.format("%.2f", (double) size / (1000 * 1000 * 1000));
                hrSize += "GB";
                break;
            default:
                return "";
        }
        return hrSize;
    }

    // Return the folder path for storing exported files
    public final String getAppDownloadPath() {
        // Builds "<external storage>/Download/<app name>".
        File root = Environment.getExternalStorageDirectory();
        File dir = new File(root + "/Download/" + getString(R.string.app_name));

        if (!dir.exists()) {
            // mkdir creates only the last folder, so the Download folder has to exist already. The
            // return value is not read, and the same path is returned either way.
            dir.mkdir();
        }

        return dir.getAbsolutePath();
    }

    // Show the soft keyboard for a view
    public void showSoftKeyboard(View view) {
        // The keyboard is requested only if the view actually takes focus.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // Hide the keyboard based on the currently focused field
    public final void hideKeyboardForFocusedField() {
        // Does nothing until showNotesDialog has built the dialog and binding.
        if (notesDialog != null) {
            if (notesBinding != null) {
                EditText noteField;
                // focusedField picks which note field's window token is used to hide the keyboard.
                switch (focusedField) {
                    case 0:
                        noteField = notesBinding.note1;
                        break;
                    case 1:
                        noteField = notesBinding.note2;
                        break;
                    case 2:
                        noteField = notesBinding.note3;
                        break;
                    case 3:
                        noteField = notesBinding.note4;
                        break;
                    default:
                        return;
                }
                hideSoftKeyboard(noteField);
            }
        }
    }

    // Hide soft keyboard from a view
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token tells the input method which window to hide the keyboard from.
        // Flag 0 means no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Toggle soft keyboard
    public final void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if it is hidden. If it is showing, it is hidden only when it was
        // opened implicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    // Check if network is available
    public final boolean isNetworkConnected()  {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // If either lookup returns null, the exception falls through to the check below.
            return (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                    connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
        } catch (Exception e) {
            // The fallback asks only about the active network and reports true when it exists and
            // is connected.
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            return activeInfo != null && activeInfo.isConnected();
        }
    }

    // Initialize 'Drive API' service instance
    public final Drive createDriveService() {
        // Returns null when no Google account is signed in, so callers must handle a missing
        // service.
        if (isSignedIn()) {
            List<String> scopeList = new ArrayList<>();
            scopeList.add(DriveScopes.DRIVE_FILE);
            scopeList.add(DriveScopes.DRIVE_APPDATA);

            // Build the OAuth2 credential for the signed-in account
            Preconditions.checkArgument(scopeList.iterator().hasNext());
            // The scope string is "oauth2: " followed by the scopes joined with spaces.
            String scope = "oauth2: " + TextUtils.join(" ", scopeList);
            GoogleAccountCredential credential = new GoogleAccountCredential(PdfListActivity.this, scope);
            // isSignedIn has just confirmed that the last signed-in account is present.
            String email = GoogleSignIn.getLastSignedInAccount(this).getEmail();
            // A null email leaves the credential's account name null; otherwise the account type
            // is "com.google".
            Account account = email == null ? null : new Account(email, "com.google");
            credential.accountName = account != null ? account.name : null;
            // Combines the DriveServerTransport, Gson's default JSON factory and the credential,
            // with the app name as the application name.
            Drive googleDriveService =
                    new Drive.Builder(
                            new DriveServerTransport(),
                            GsonFactory.getDefaultInstance(),
                            credential)
                            .setApplicationName(getString(R.string.app_name))
                            .build();
            return googleDriveService;
        } else {
            return null;
        }
    }

    // Check if the user is signed in
    public final Boolean isSignedIn() {
        // Signed in means a last signed-in Google account is stored for this context.
        return GoogleSignIn.getLastSignedInAccount(PdfListActivity.this) != null;
    }

    // Log activity creation
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the activity instance each time it is created.
        Log.d("TAG", "onCreate: ----->"+this);
    }

    // Hide keyboard when activity is paused
    @Override
    public final void onPause() {
        super.onPause();
        // Hides the keyboard from whichever note field focusedField points to, so it does not stay
        // open after the activity is paused.
        hideKeyboardForFocusedField();
    }
}
