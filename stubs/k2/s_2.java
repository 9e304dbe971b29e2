// Stand-in for the app store's in-app update library (not served here): the update component built from the module.
package k2;

import i6.h_2;
import o6.x_2;

/** The update component; {@code g} provides its manager. */
public final class s_2 {
    public final x_2 g;

    public s_2(h_2 module) {
        this.g = new x_2(module);
    }
}
