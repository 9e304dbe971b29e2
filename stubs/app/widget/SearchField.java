// Stand-in for widget library internals that the app's merged classes reference; compile-only.
package app.widget;

import android.widget.EditText;

/** A text field's clear-text control. */
public class SearchField {
    /** The field's edit text, or null. */
    public EditText editText;

    /** Updates the control after the text changed. */
    public void refreshState() {
    }
}
