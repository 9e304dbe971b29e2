// Stand-in for widget library internals that the app's merged classes reference; compile-only.
package e6;

import android.widget.EditText;

/** A text field's password-visibility control. */
public class PasswordField {
    /** The field's edit text, or null. */
    public EditText textView;

    /** Updates the control after the visibility changed. */
    public void refresh() {
    }
}
