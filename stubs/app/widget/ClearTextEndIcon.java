// Stand-in for Material's clear-text end icon (its delegate class is package-private in the served
// library), which the app's merged classes reference; compile-only.
package app.widget;

import android.widget.EditText;

/** A text field's clear-text control. */
public class ClearTextEndIcon {
    /** The field's edit text, or null. */
    public EditText editText;

    /** Updates the control after the text changed. */
    public void refreshState() {
    }
}
