/*
 * Inflates the tips dialog layout and finds its title, message and OK button by id once, so dialog
 * code can fill and wire them through the fields.
 */
package app.common;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavo.pdfreadereditor.R;

/** Views of dialog_tips. */
public final class TipsDialogBinding {
    public final RelativeLayout root;
    public final TextView titleText;
    public final TextView messageText;
    public final Button okButton;

    private TipsDialogBinding(RelativeLayout root) {
        this.root = root;
        // A lookup gives null if the layout has no view with that id.
        titleText = root.findViewById(R.id.tv_title);
        messageText = root.findViewById(R.id.tv_message);
        okButton = root.findViewById(R.id.btn_ok);
    }

    public static TipsDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params until a dialog adds it; the cast needs
        // the layout's root to be a RelativeLayout.
        return new TipsDialogBinding((RelativeLayout) inflater.inflate(R.layout.dialog_tips, null, false));
    }
}
