/*
 * Holds the views of one of two layouts, chosen by bindingType: the constructor maps its
 * positional arguments to that layout's fields, and the other layout's fields stay null.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Binding shared by the main screen (bindingType 0) and the viewer's password dialog
 * (bindingType 1); the five views are the ones of that layout, in the order its caller passes them.
 */
public final class MainBinding {
    public final RelativeLayout root;
    public final int bindingType;
    // main screen
    public View bottomBar;
    // password dialog
    public View cbSavePassword;
    public View etPassword;
    public View loutEnterPassword;
    public View tvCancel;
    public View tvSubmit;

    public MainBinding(RelativeLayout root, View first, View second, View third, View fourth, View fifth,
                       int bindingType) {
        this.root = root;
        this.bindingType = bindingType;
        // Type 0 keeps just the second argument, as bottomBar. Any other value counts as the
        // password dialog, so bindingType 1 and bindingType 2 both fill the five dialog fields.
        if (bindingType == 0) {
            bottomBar = second;
        } else {
            cbSavePassword = first;
            etPassword = second;
            loutEnterPassword = third;
            tvCancel = fourth;
            tvSubmit = fifth;
        }
    }
}
