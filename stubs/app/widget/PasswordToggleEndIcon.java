// Stand-in for Material's password-toggle end icon (its delegate class is package-private in the
// served library), which the app's merged classes reference; compile-only.
package app.widget;

import android.widget.EditText;

/** A text field's password-visibility control. */
public class PasswordToggleEndIcon {
    /** The field's edit text, or null. */
    public EditText textView;

    /** Updates the control after the visibility changed. */
    public void refresh() {
    }
}
