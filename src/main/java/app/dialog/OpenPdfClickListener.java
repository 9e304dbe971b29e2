/*
 * Opens a PDF in PdfViewActivity, passing the model as a Serializable extra and an isFrom tag
 * naming the source list. Mode 0 starts the viewer directly from an AllPdfListAdapter's context.
 * Any other mode launches it through a PdfPagerAdapter's result launcher, so the launching screen
 * gets a result back when the viewer finishes.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.PdfViewActivity;

import java.io.Serializable;

public final class OpenPdfClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final PdfFileModel pdfFile;

    public OpenPdfClickListener(final Object target, final PdfFileModel pdfFile, final int mode) {
        this.mode = mode;
        this.target = target;
        this.pdfFile = pdfFile;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                AllPdfListAdapter adapter = (AllPdfListAdapter) this.target;
                Intent intent = new Intent(adapter.context, PdfViewActivity.class);
                intent.putExtra("isFrom", "allPdfList");
                // The cast needs PdfFileModel to implement Serializable, or it throws
                // ClassCastException.
                intent.putExtra("pdfFileModel", (Serializable) pdfFile);
                adapter.context.startActivity(intent);
            }
            default -> {
                PdfPagerAdapter adapter = (PdfPagerAdapter) this.target;
                Intent intent = new Intent(adapter.context, PdfViewActivity.class);
                intent.putExtra("isFrom", "managePdf");
                intent.putExtra("pdfFileModel", (Serializable) pdfFile);
                adapter.activityLauncher.launch(intent);
            }
        }
    }
}
