/*
 * Inflates dialog_permission without a parent and keeps its allow button and message text, for the
 * caller to fill and wire.
 */
package app.permission;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavo.pdfreadereditor.R;

/** Views of dialog_permission. */
public final class PermissionDialogBinding {
    public final RelativeLayout root;
    public final Button btnAllow;
    public final TextView tvMessage;

    private PermissionDialogBinding(RelativeLayout root) {
        this.root = root;
        btnAllow = root.findViewById(R.id.btn_allow);
        tvMessage = root.findViewById(R.id.tv_message);
    }

    public static PermissionDialogBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a RelativeLayout. With a null parent, the
        // root's layout params are not applied until it is attached.
        return new PermissionDialogBinding((RelativeLayout) inflater.inflate(R.layout.dialog_permission, null, false));
    }
}
