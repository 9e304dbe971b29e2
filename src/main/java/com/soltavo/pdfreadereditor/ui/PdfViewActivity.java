/*
 * Shows one PDF in a PDFView. The document comes either from a serialized model in the launch
 * intent or, when another app hands over a content URI, from a copy placed in the "otherPdf" cache
 * subdirectory. onCreate binds the views, works out the launch source, restores the last page and
 * any stored password into the static ViewerState, wires the click listeners and calls openPdf.
 * The viewer then reports back through loadComplete, onPageChanged and onError; a password error
 * builds a non-cancelable password dialog. onBackPressed saves the page, resets ViewerState, and
 * then either returns a result or clears the copied files before leaving.
 */
package com.soltavo.pdfreadereditor.ui;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.handlers.UploadOrHideControlsRunnable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.soltavo.pdfreadereditor.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.source.FileSource;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.shockwave.pdfium.PdfPasswordException;

import app.backup.ui.ClickHandler;
import app.backup.ui.PdfListActivity;
import app.backup.ui.ToolbarClickListener;
import app.dialog.ActionClickListener;
import app.handlers.ErrorClearWatcher;
import app.handlers.PdfViewClickListener;
import app.handlers.FullscreenVisibilityListener;

import app.databinding.MainBinding;
import databinding.PdfViewBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import listeners.PdfEventListener;

import com.soltavo.pdfreadereditor.app.model.PdfFileModel;

import prefs.PreferenceStore;

import state.ViewerState;

import androidx.viewbinding.ViewBindings;

/**
 * The activity is itself the load-complete, error, page-change and event listener, so openPdf
 * passes this for all four configurator hooks.
 */
public class PdfViewActivity extends PdfListActivity implements OnLoadCompleteListener, OnErrorListener, OnPageChangeListener, PdfEventListener {

    public static final int DEFAULT_FLAG = View.SYSTEM_UI_FLAG_VISIBLE;
    /**
     * Assigned in onCreate before any other view access, and every later view lookup goes through
     * it.
     */
    public PdfViewBinding binding;
    /**
     * Null until onCreate resolves it; if it is still null the activity finishes and openPdf is
     * never reached.
     */
    public PdfFileModel pdfFile;
    // when true, a password error opens the password dialog; otherwise it marks the entered password incorrect
    public boolean showPasswordDialog = true;

    // preferences
    public PreferenceStore passwordPrefs;
    /**
     * Both stores are keyed by pdfFile.path: this one holds the last viewed page and passwordPrefs
     * holds a saved password for the same file.
     */
    public PreferenceStore scrollPrefs;

    // password dialog
    public Dialog passwordDialog;
    /**
     * Null until the first password error; loadComplete checks it before reading the save-password
     * checkbox.
     */
    public MainBinding passwordDialogBinding;
    /**
     * Every branch that assigns pdfFile also assigns source, so source is non-null whenever the
     * PDF opens and loadComplete or onBackPressed compare it.
     */
    public String source;
    /**
     * Stays 0 until loadComplete runs, so a document that never loaded, such as one still locked,
     * keeps it at 0 and onBackPressed neither saves the page nor returns RESULT_OK.
     */
    public int pageCount = 0;
    public UploadOrHideControlsRunnable hideControlsTask;

    /**
     * Cached so onResume and the fullscreen listener work on the same window view.
     */
    public View decorView;

    /**
     * Builds the view binding, reads the intent, resolves pdfFile, restores saved state, and
     * finishes early when no document can be resolved.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setContentView attaches it further down.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_pdf_view, null, false);

        // bind views, remembering which id is looked up in case one is missing
        PdfViewBinding viewBinding = null;
        // missingId always holds the id currently being looked up, and each successful lookup
        // advances it. If ll_more is absent, the chain stops with missingId equal to R.id.ll_more,
        // and that resource name goes into the exception.
        int missingId = R.id.fab_notes;
        FloatingActionButton fabNotes = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.fab_notes);
        if (fabNotes != null) {
            missingId = R.id.iv_fullscreen;
            ImageView ivFullscreen = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_fullscreen);
            if (ivFullscreen != null) {
                missingId = R.id.iv_more;
                // iv_more and view_line are only checked for presence; neither is passed to the
                // binding.
                if ((ImageView) ViewBindings.findChildViewById(root, R.id.iv_more) != null) {
                    missingId = R.id.ll_back;
                    LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_back);
                    if (llBack != null) {
                        missingId = R.id.ll_fullscreen;
                        LinearLayout llFullscreen = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_fullscreen);
                        if (llFullscreen != null) {
                            missingId = R.id.ll_more;
                            LinearLayout llMore = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_more);
                            if (llMore != null) {
                                missingId = R.id.ll_pdf_view_container;
                                LinearLayout llPdfViewContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_pdf_view_container);
                                if (llPdfViewContainer != null) {
                                    // The layout root must be a CoordinatorLayout, or this cast
                                    // throws.
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
                                    missingId = R.id.ll_title;
                                    LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_title);
                                    if (llTitle != null) {
                                        missingId = R.id.pdfView;
                                        PDFView pdfView = (PDFView) ViewBindings.findChildViewById(root, R.id.pdfView);
                                        if (pdfView != null) {
                                            missingId = R.id.tv_file_name;
                                            TextView tvFileName = (TextView) ViewBindings.findChildViewById(root, R.id.tv_file_name);
                                            if (tvFileName != null) {
                                                missingId = R.id.view_line;
                                                if (ViewBindings.findChildViewById(root, R.id.view_line) != null) {
                                                    viewBinding = new PdfViewBinding(coordinatorLayout, fabNotes, ivFullscreen, llBack,
                                                            llFullscreen, llMore, llPdfViewContainer, llTitle, pdfView, tvFileName);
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
        // viewBinding is null only when one of the lookups above failed.
        if (viewBinding == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;

        decorView = getWindow().getDecorView();
        // draw the status bar background in white
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        // The window flag and status bar colour are set first, then the bound root becomes the
        // content view.
        setContentView(binding.root);

        // check screen orientation
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            // In landscape the viewer starts in fullscreen: the button shows the exit icon, the
            // title slides away and the notes button is hidden.
            binding.fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit);
            if(binding.llTitle.getVisibility() == View.VISIBLE){
                Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
                binding.llTitle.startAnimation(slideDown);
                binding.llTitle.setVisibility(View.GONE);
            }
            if(binding.fabNotes.getVisibility() == View.VISIBLE){
                binding.fabNotes.hide();
            }
        }

        // Retrieve PdfFileModel from intent
        if(getIntent().hasExtra("isFrom")){
            // Objects.equals also copes with an "isFrom" extra whose value is null.
            if(Objects.equals(getIntent().getStringExtra("isFrom"), "allPdfList")){
                // The serializable extra may be absent, leaving pdfFile null so the check further
                // down finishes the activity.
                pdfFile = (PdfFileModel) getIntent().getSerializableExtra("pdfFileModel");
                source = "allPdfList";
            }else {
                if(Objects.equals(getIntent().getStringExtra("isFrom"), "managePdf")){
                    pdfFile = (PdfFileModel) getIntent().getSerializableExtra("pdfFileModel");
                    source = "managePdf";
                }else if(Objects.equals(getIntent().getStringExtra("isFrom"), "otherApp")){
                    // open pdf from other apps (share & view)
                    source = "otherApp";
                    // The shared document arrives as the intent's data URI; without one, pdfFile
                    // stays null.
                    Uri pdfUri = getIntent().getData();
                    if(pdfUri != null){
                        // get pdf name
                        Cursor cursor = null;
                        String fileName = null;
                        try {
                            // A null cursor or a missing display-name column ends in the catch
                            // block, leaving fileName null for the fallback below.
                            cursor = getContentResolver().query(pdfUri, null, null, null, null);
                            cursor.moveToFirst(); // move to first row of cursor
                            fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (cursor != null){
                                cursor.close();
                            }
                        }
                        // With no display name, the copy is named after a string resource instead.
                        if(fileName == null){
                            fileName = getString(R.string.no_name_found);
                        }

                        // get content resolver
                        ContentResolver contentResolver = getContentResolver();
                        if (contentResolver != null) {
                            // create directory for copied files
                            File directory = new File(getCacheDir(), "otherPdf");
                            if(!directory.exists()) {
                                directory.mkdir();
                            }

                            // create empty file with name where we have to copy data
                            // (only the last path segment is used so the copy stays inside the directory)
                            File file = new File(directory, new File(fileName).getName());
                            // The input stream is closed by try-with-resources, also when an
                            // IOException ends the copy.
                            try (InputStream inputStream = contentResolver.openInputStream(pdfUri)) {
                                if (inputStream != null) {
                                    // The data is copied in chunks of 1024 bytes. A document of
                                    // 2500 bytes takes reads of 1024, 1024 and 452 bytes, then
                                    // read returns -1 and the loop stops. Both streams are closed
                                    // even when the copy fails.
                                    try (OutputStream outputStream = new FileOutputStream(file)) {
                                        byte[] buffer = new byte[1024];
                                        int length;
                                        while ((length = inputStream.read(buffer)) > 0) {
                                            outputStream.write(buffer, 0, length);
                                        }
                                    }

                                    // Get the path of the copied file
                                    String copiedFilePath = file.getAbsolutePath();

                                    // make PdfModel object
                                    if(copiedFilePath != null){
                                        File copiedFile = new File(copiedFilePath);
                                        // Every ".pdf" in the name is removed, not only a trailing
                                        // one: "report.pdf" becomes "report", and "a.pdf.pdf"
                                        // becomes "a".
                                        String pdfName = copiedFile.getName().replace(".pdf", "");
                                        long lastModifiedTimeMillis = copiedFile.lastModified();
                                        Date lastModifiedDate = new Date(lastModifiedTimeMillis);
                                        // Two-digit day, month and year, then 12-hour time with an
                                        // AM/PM marker. The copy was just written, so this is the
                                        // copy time, not the source file's.
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm a");
                                        String formattedTime = sdf.format(lastModifiedDate); // from last modified date
                                        String fileSize = formatFileSize(copiedFile.length());
                                        // The model keeps the original URI and the copied path;
                                        // openPdf and both preference stores use the path.
                                        pdfFile = new PdfFileModel(pdfName, formattedTime, fileSize, pdfUri,  copiedFilePath, "no");
                                    }
                                }
                            } catch (IOException e) {
                                // copy failed; pdfFile stays null and the activity finishes
                            }

                        }
                    }
                }else {
                    // An unrecognised "isFrom" value closes the viewer; pdfFile is also still null
                    // here, so the check below calls finish as well.
                    finish();
                }
            }
        }

        // Every failure above, whether a missing extra, a bad URI or a failed copy, arrives here
        // with pdfFile null.
        if(pdfFile == null){
            finish();
        }else {
            // set name to title
            binding.tvFileName.setText(pdfFile.name);
            hideControlsTask = new UploadOrHideControlsRunnable(this, 2);
            // The task runs on this thread's looper 2000 ms after the document starts opening.
            new Handler().postDelayed(hideControlsTask,2000);
            // Reacts to system UI visibility changes, such as bars reappearing during fullscreen.
            decorView.setOnSystemUiVisibilityChangeListener(new FullscreenVisibilityListener(this));

            // set background
            if (ViewerState.nightMode) {
                // Night mode gets a gray background; otherwise blue_0 is used.
                binding.pdfView.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            } else {
                binding.pdfView.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_0));
            }
            // animate the container's layout whenever one of its children changes visibility
            binding.llPdfViewContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            // initialization
            passwordPrefs = new PreferenceStore(this, "preferencePassword");
            scrollPrefs = new PreferenceStore(this, "preferenceScrolledPage");
            // A stored page is used only when it is non-zero and ViewerState.currentPage is still
            // 0. With 12 stored and currentPage 0, the viewer opens at 12; with currentPage
            // already 5, it stays at 5.
            if(scrollPrefs.getInt(pdfFile.path) != 0){
                if(ViewerState.currentPage == 0){
                    ViewerState.currentPage = scrollPrefs.getInt(pdfFile.path);
                }
            }
            // This is read before openPdf, which hands ViewerState.savedPassword to the
            // configurator.
            ViewerState.savedPassword = passwordPrefs.getString(pdfFile.path);

            // to handle click events
            binding.llBack.setOnClickListener(new ActionClickListener(this, 7));
            binding.llFullscreen.setOnClickListener(new app.backup.ui.ActionClickListener(this, 4));
            binding.llMore.setOnClickListener(new ClickHandler(this, 3));
            binding.fabNotes.setOnClickListener(new PdfViewClickListener(this, 1));

            // This is called last because the configurator reads the currentPage, nightMode and
            // savedPassword that were just restored.
            openPdf();
        }
    }

    /**
     * Opens pdfFile.path with the configured viewer; if the file does not exist, nothing is loaded
     * and no error is reported.
     */
    public final void openPdf(){
        File file = new File(pdfFile.path);
        if(file.exists()){
            // open pdf by using pdfview library
            binding.pdfView.R = true;
            // Configurator is an inner class of PDFView, so it is created through the bound view
            // instance.
            PDFView.Configurator configurator = binding.pdfView.new Configurator(new FileSource(file, 3));
            configurator.spacing = 7;
            configurator.onErrorListener = this;
            configurator.onLoadCompleteListener = this;
            configurator.onPageChangeListener = this;
            configurator.eventListener = this;
            // Uses the page restored in onCreate or recorded by onPageChanged.
            configurator.defaultPage = ViewerState.currentPage; // page to open the PDF file at
            configurator.nightMode = ViewerState.nightMode;
            // A wrong or missing password makes the viewer report a PdfPasswordException to
            // onError.
            configurator.password = ViewerState.savedPassword;

            configurator.scrollHandle = new DefaultScrollHandle(this);

            // Results come back through the listeners assigned above: loadComplete on success,
            // onError on failure.
            configurator.load();
        }
    }

    /**
     * Called once the document opens, including after a password entered in the dialog opens it.
     */
    @Override
    public final void loadComplete(int pageCount) {
        // onBackPressed reads pageCount later to decide whether to save the page and return a
        // result.
        this.pageCount = pageCount;
        // remove password dialog once password is submitted
        if (passwordDialog != null && passwordDialog.isShowing()) {
            // The password is saved under the file's path only when the checkbox is ticked, so the
            // next open passes it to the configurator.
            if (((CheckBox)passwordDialogBinding.cbSavePassword).isChecked()) {
                passwordPrefs.putString(pdfFile.path, ((EditText)passwordDialogBinding.etPassword).getText().toString());
            }
            passwordDialog.dismiss();
        }
        // For "managePdf", a password submit with "save password" checked leaves the viewer at
        // once. With a non-zero pageCount, onBackPressed then returns RESULT_OK.
        if (source.equals("managePdf") && passwordDialogBinding != null) {
            if (((CheckBox)passwordDialogBinding.cbSavePassword).isChecked())
                onBackPressed();
        }
    }

    @Override
    public final void onPageChanged(int page, int pageCount) {
        // page is the current page no.
        Log.d("TAG", "onPageChanged: ===>"+page+"    "+pageCount);
        // Kept in static ViewerState so onBackPressed can store it and a reopen in this process
        // starts from it.
        ViewerState.currentPage = page;
    }

    /**
     * Only PdfPasswordException is handled; any other load error is ignored here.
     */
    @Override
    public final void onError(Throwable throwable) {
        if (throwable instanceof PdfPasswordException) {
            // While the flag is true each password error builds a new dialog; when it is false the
            // error marks the field of the existing dialog instead.
            if (showPasswordDialog) {
                // create dialog
                passwordDialog = new Dialog(this);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_enter_password, null, false);
                // Uses the same missingId chain as onCreate, so a missing dialog view is named in
                // the exception.
                int missingId = R.id.cb_save_password;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(dialogView, R.id.cb_save_password);
                if (checkBox != null) {
                    missingId = R.id.et_password;
                    EditText editText = (EditText) ViewBindings.findChildViewById(dialogView, R.id.et_password);
                    if (editText != null) {
                        missingId = R.id.lout_enter_password;
                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(dialogView, R.id.lout_enter_password);
                        if (textInputLayout != null) {
                            missingId = R.id.tv_cancel;
                            TextView tvCancel = (TextView) ViewBindings.findChildViewById(dialogView, R.id.tv_cancel);
                            if (tvCancel != null) {
                                missingId = R.id.tv_submit;
                                TextView tvSubmit = (TextView) ViewBindings.findChildViewById(dialogView, R.id.tv_submit);
                                if (tvSubmit != null) {
                                    this.passwordDialogBinding = new MainBinding((RelativeLayout) dialogView, checkBox, editText, textInputLayout, tvCancel, tvSubmit, 1);

                                    // config password dialog
                                    passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    RelativeLayout dialogRoot;
                                    // Both branches take the same root, so the binding type does
                                    // not change what is shown.
                                    switch (passwordDialogBinding.bindingType) {
                                        case 0:
                                            dialogRoot = passwordDialogBinding.root;
                                            break;
                                        default:
                                            dialogRoot = passwordDialogBinding.root;
                                            break;
                                    }
                                    passwordDialog.setContentView(dialogRoot);
                                    // Back and outside touches do not close the dialog; it closes
                                    // through the cancel listener or is dismissed in loadComplete.
                                    passwordDialog.setCancelable(false);
                                    // A transparent window background means only the dialog
                                    // layout's own background is drawn.
                                    passwordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    // handle click events and show dialog
                                    passwordDialogBinding.tvCancel.setOnClickListener(new PdfViewClickListener(this, 0));
                                    passwordDialogBinding.tvSubmit.setOnClickListener(new ToolbarClickListener(this, 5));

                                    ((EditText)passwordDialogBinding.etPassword).requestFocus();
                                    toggleKeyboard();
                                    ((EditText)passwordDialogBinding.etPassword).addTextChangedListener(new ErrorClearWatcher(this));
                                    passwordDialog.show();
                                    // Returning here skips the incorrect-password marking below,
                                    // which is meant for later failed attempts.
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the dialog views above was not found.
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            ((TextInputLayout)passwordDialogBinding.loutEnterPassword).setError(getString(R.string.incorrect_password));
            ((EditText)passwordDialogBinding.etPassword).selectAll();
        }
    }

    /**
     * In landscape the first back press only switches to portrait, and a second press leaves.
     */
    @Override
    public final void onBackPressed() {
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            // The position is saved only when pageCount, set by loadComplete, is above 1.
            if(pageCount > 1){
                // save current page along with current file path
                scrollPrefs.putInt(pdfFile.path, ViewerState.currentPage);
            }
            // Static state is reset so the next document opens at page 0 in day mode, unless its
            // own stored page is restored.
            ViewerState.nightMode = false;
            ViewerState.currentPage = 0;

            // A "managePdf" caller whose document loaded gets RESULT_OK with a boolean extra true,
            // whose key is the saved password string.
            if(source.equals("managePdf") && pageCount != 0){
                Intent intent = new Intent();
                intent.putExtra(ViewerState.savedPassword, true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }else {
                // delete the files copied into the "otherPdf" cache dir
                File directory = new File(getCacheDir(), "otherPdf");
                // This clears the copies for every source, not only "otherApp"; only files
                // directly inside the directory are deleted.
                if (directory.exists() && directory.listFiles() != null && directory.listFiles().length > 0) {
                    File[] files = directory.listFiles();
                    for (File file : files) {
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                // The superclass then handles leaving the activity as usual.
                super.onBackPressed();
            }

        }
    }

    // resume fullscreen when app resume
    @Override
    public final void onResume() {
        super.onResume();
        // Fullscreen is reapplied only in landscape, because system UI flags can be cleared while
        // the activity is in the background.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            // immersive sticky fullscreen with hidden navigation
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

}
