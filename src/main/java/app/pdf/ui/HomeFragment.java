/*
 * Builds the home screen once and then reuses it. The first onCreateView inflates the layout,
 * checks each required view, colors the status bar and wires three click listeners; later calls
 * return the same root from the kept binding. countingTaps and tapsLeft hold a tap-count state
 * that HomeResetTask puts back to false and 5, the values these fields start with.
 */
package app.pdf.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.backup.ui.ActionClickListener;
import app.backup.ui.ClickHandler;
import app.backup.ui.PdfInfoFragment;
import app.databinding.PdfDetailsDialogBinding;
import app.handlers.ActivityClickHandler;
import androidx.viewbinding.ViewBindings;

import com.soltavo.pdfreadereditor.R;

public class HomeFragment extends PdfInfoFragment {

    public static final int defaultValue = 0;
    public PdfDetailsDialogBinding binding;
    public boolean countingTaps = false;
    public int tapsLeft = 5;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding lives as long as this fragment instance. A later view creation therefore
        // returns the old root instead of inflating again, and the status bar color and listeners
        // are set only on the first pass.
        if (this.binding == null) {
            View view = inflater.inflate(R.layout.fragment_home, container, false);
            // id of the view being looked up, reported if it is missing
            int id = R.id.ivRafaki;
            // Each lookup sets id first, so a null result falls through to the throw with the name
            // of the first missing view.
            ImageView ivRafaki = (ImageView) ViewBindings.findChildViewById(view, R.id.ivRafaki);
            if (ivRafaki != null) {
                id = R.id.ll_all_pdf_list;
                LinearLayout llAllPdfList = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_all_pdf_list);
                if (llAllPdfList != null) {
                    id = R.id.llImage;
                    LinearLayout llImage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llImage);
                    if (llImage != null) {
                        id = R.id.ll_item_container;
                        LinearLayout llItemContainer = (LinearLayout) ViewBindings.findChildViewById(view,
                                R.id.ll_item_container);
                        if (llItemContainer != null) {
                            id = R.id.ll_manage_pdf;
                            LinearLayout llManagePdf = (LinearLayout) ViewBindings.findChildViewById(view,
                                    R.id.ll_manage_pdf);
                            if (llManagePdf != null) {
                                // The inflated root is cast to LinearLayout for the binding, so
                                // the layout's root must be one.
                                this.binding = new PdfDetailsDialogBinding((LinearLayout) view, ivRafaki,
                                        llAllPdfList, llImage, llItemContainer, llManagePdf);

                                Window window = requireActivity().getWindow();
                                // The status bar color below needs this flag.
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                window.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.cold_white));

                                this.binding.llAllPdfList.setOnClickListener(new ActionClickListener(this, 6));
                                this.binding.llManagePdf.setOnClickListener(new ClickHandler(this, 6));
                                this.binding.llImage.setOnClickListener(new ActivityClickHandler(this, 7));

                                return (LinearLayout) this.binding.root;
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups returned null.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // This path skips the window setup, so a status bar color set by another screen stays in
        // place when this cached view is shown again.
        return (LinearLayout) this.binding.root;
    }
}
