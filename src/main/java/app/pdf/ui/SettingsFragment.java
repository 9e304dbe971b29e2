/*
 * Builds the settings screen and binds its controls to stored choices. On its first run,
 * onCreateView checks every required view and attaches click listeners to four rows. It then
 * restores the default start page from the "preferenceScrolledPage" store and shows the all-files
 * storage switch only on Android 11 and later. The result launcher is registered in the
 * constructor. onResume and syncStorageSwitch turn the switch on once all-files access is granted,
 * so a grant made while the screen was away shows up when it returns. Later onCreateView calls
 * return the kept root without repeating this setup.
 */
package app.pdf.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.backup.ui.PdfInfoFragment;
import app.backup.ui.ToolbarClickListener;
import app.callbacks.FragmentResultCallback;
import app.databinding.SettingsBinding;
import prefs.PreferenceStore;
import androidx.viewbinding.ViewBindings;

import com.soltavo.pdfreadereditor.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Objects;

public class SettingsFragment extends PdfInfoFragment {

    public static final int defaultValue = 0;
    public SettingsBinding binding;
    public PreferenceStore prefs;
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * registerForActivityResult must be called before the fragment reaches the CREATED state,
     * which a call from the constructor always satisfies.
     */
    public SettingsFragment() {
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new FragmentResultCallback(this, 4));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept binding means setup has already run; returning early also skips reapplying the
        // status bar color and rereading the stored page.
        if (this.binding != null) {
            return this.binding.root;
        }
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.llCloudBackup;
        // Lookups go in order, and id names the view about to be checked, so a null result falls
        // through every nested if to the throw. Several of these views are only checked for
        // presence and are not passed to the binding.
        LinearLayout llCloudBackup = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llCloudBackup);
        if (llCloudBackup != null) {
            id = R.id.ll_permission;
            LinearLayout llPermission = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_permission);
            if (llPermission != null) {
                id = R.id.privacy;
                LinearLayout privacy = (LinearLayout) ViewBindings.findChildViewById(view, R.id.privacy);
                if (privacy != null) {
                    id = R.id.rate;
                    LinearLayout rate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rate);
                    if (rate != null) {
                        id = R.id.rb_all_pdf_list;
                        if ((RadioButton) ViewBindings.findChildViewById(view, R.id.rb_all_pdf_list) != null) {
                            id = R.id.rb_bookmark;
                            if ((RadioButton) ViewBindings.findChildViewById(view, R.id.rb_bookmark) != null) {
                                // No id is set before this lookup, so its missing case goes to the
                                // else branch below, which sets id to rb_home before falling
                                // through.
                                if ((RadioButton) ViewBindings.findChildViewById(view, R.id.rb_home) != null) {
                                    id = R.id.rg_open_page;
                                    RadioGroup rgOpenPage = (RadioGroup) ViewBindings.findChildViewById(view,
                                            R.id.rg_open_page);
                                    if (rgOpenPage != null) {
                                        id = R.id.rl_title;
                                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.rl_title) != null) {
                                            id = R.id.share;
                                            LinearLayout share = (LinearLayout) ViewBindings.findChildViewById(view,
                                                    R.id.share);
                                            if (share != null) {
                                                id = R.id.switch_storage_permission;
                                                SwitchMaterial switchStoragePermission = (SwitchMaterial) ViewBindings
                                                        .findChildViewById(view, R.id.switch_storage_permission);
                                                if (switchStoragePermission != null) {
                                                    id = R.id.tv_cloud_backup;
                                                    if ((TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tv_cloud_backup) != null) {
                                                        id = R.id.tvVersion;
                                                        TextView tvVersion = (TextView) ViewBindings.findChildViewById(
                                                                view, R.id.tvVersion);
                                                        if (tvVersion != null) {
                                                            id = R.id.v_line_permission;
                                                            View vLinePermission = ViewBindings.findChildViewById(view,
                                                                    R.id.v_line_permission);
                                                            if (vLinePermission != null) {
                                                                // The root is cast to LinearLayout for the binding,
                                                                // so the layout's root must be one.
                                                                this.binding = new SettingsBinding((LinearLayout) view,
                                                                        llCloudBackup, llPermission, privacy, rate,
                                                                        rgOpenPage, share, switchStoragePermission,
                                                                        tvVersion, vLinePermission);

                                                                Window window = requireActivity().getWindow();
                                                                // Needed for setStatusBarColor.
                                                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                                window.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.white));

                                                                // defaultOpenPage is kept in this store.
                                                                // DefaultPageListener writes the same key through
                                                                // prefs, so prefs must be set before that listener
                                                                // is attached.
                                                                this.prefs = new PreferenceStore(requireContext(), "preferenceScrolledPage");
                                                                this.binding.tvVersion.setText("v2.0.5");

                                                                this.binding.llCloudBackup.setOnClickListener(new ToolbarClickListener(this, 6));
                                                                this.binding.share.setOnClickListener(new ShareAppListener(this));
                                                                this.binding.rate.setOnClickListener(new RateAppListener(this));
                                                                this.binding.privacy.setOnClickListener(new PrivacyPolicyListener(this));

                                                                // A stored 0 is treated as no choice, and rb_home's
                                                                // id is stored in its place. A generated resource id
                                                                // is never 0, so a real choice cannot be mistaken
                                                                // for this case.
                                                                if (this.prefs.getInt("defaultOpenPage") == 0) {
                                                                    this.prefs.putInt("defaultOpenPage", R.id.rb_home);
                                                                }
                                                                // The saved button is checked before the listener is
                                                                // attached, so restoring it does not fire
                                                                // DefaultPageListener and write the value back.
                                                                this.binding.rgOpenPage.check(this.prefs.getInt("defaultOpenPage"));
                                                                this.binding.rgOpenPage.setOnCheckedChangeListener(new DefaultPageListener(this));

                                                                // VERSION_CODES.R is API 30, the first level with
                                                                // Environment.isExternalStorageManager. On older
                                                                // versions the permission row and its divider are
                                                                // hidden and the switch is left as it is.
                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                                    this.binding.llPermission.setVisibility(View.VISIBLE);
                                                                    this.binding.vLinePermission.setVisibility(View.VISIBLE);
                                                                    this.binding.switchStoragePermission.setChecked(Environment.isExternalStorageManager());
                                                                } else {
                                                                    this.binding.llPermission.setVisibility(View.GONE);
                                                                    this.binding.vLinePermission.setVisibility(View.GONE);
                                                                }

                                                                // Attached after the initial setChecked, so showing
                                                                // the current state does not fire
                                                                // StoragePermissionListener.
                                                                this.binding.switchStoragePermission.setOnCheckedChangeListener(new StoragePermissionListener(this));

                                                                return this.binding.root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Only a missing rb_home reaches this branch; setting id here
                                    // lets the throw below name it.
                                    id = R.id.rb_home;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only ever turns the switch on, never off: a grant is picked up on return, while a
        // revoked permission leaves the switch as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            this.binding.switchStoragePermission.setChecked(true);
        }
    }

    /**
     * Same check as onResume() for callers holding a fragment. A null fragment throws before the switch
     * is touched.
     */
    public static void syncStorageSwitch(SettingsFragment fragment) {
        Objects.requireNonNull(fragment);
        // The fragment's binding must already exist, since it is read when access has been
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            fragment.binding.switchStoragePermission.setChecked(true);
        }
    }
}
