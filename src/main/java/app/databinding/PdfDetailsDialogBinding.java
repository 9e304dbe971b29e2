/*
 * One binding class serves three layouts. inflate builds the details dialog and finds its texts by
 * id, while the two public constructors wrap views the caller has already found. Each path fills
 * only its own fields, so the fields of the other layouts stay null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.soltavo.pdfreadereditor.R;

/**
 * Binding shared by the file details dialog (inflate), the home tab and the viewer's more sheet;
 * each fills the fields of its own layout.
 */
public final class PdfDetailsDialogBinding {
    public final View root;
    // file details dialog
    public TextView tvName;
    public TextView tvSize;
    public TextView tvDate;
    public TextView tvPath;
    public TextView tvClose;
    // home tab
    public View llAllPdfList;
    public View llImage;
    public View llManagePdf;

    /**
     * Called only from inflate; an id missing from the layout leaves its field null.
     */
    private PdfDetailsDialogBinding(View root) {
        this.root = root;
        tvName = root.findViewById(R.id.tv_name);
        tvSize = root.findViewById(R.id.tv_size);
        tvDate = root.findViewById(R.id.tv_date);
        tvPath = root.findViewById(R.id.tv_path);
        tvClose = root.findViewById(R.id.tv_close);
    }

    /**
     * Home tab form: keeps the root and three of the layouts, and every details-dialog text stays
     * null.
     */
    public PdfDetailsDialogBinding(LinearLayout root, ImageView ivRafaki, LinearLayout llAllPdfList,
                                   LinearLayout llImage, LinearLayout llItemContainer, LinearLayout llManagePdf) {
        this.root = root;
        this.llAllPdfList = llAllPdfList;
        this.llImage = llImage;
        this.llManagePdf = llManagePdf;
    }

    /**
     * Viewer sheet form: keeps just the root, so every other field is null.
     */
    public PdfDetailsDialogBinding(CoordinatorLayout root, LinearLayout bottomDialog, TextView tvCancel,
                                   TextView tvDarkLightMode, TextView tvShare, TextView tvSharePassword) {
        this.root = root;
    }

    public static PdfDetailsDialogBinding inflate(LayoutInflater inflater) {
        // The root is kept as a plain View, so whatever type the layout's root has, no cast is
        // needed here.
        return new PdfDetailsDialogBinding(inflater.inflate(R.layout.dialog_pdf_details, null, false));
    }
}
