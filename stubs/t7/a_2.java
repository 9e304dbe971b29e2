// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package t7;

import java.util.ArrayList;
import java.util.List;

/** Holds the breadcrumb source and the handlers registered with it; callers lock on this object. */
public class a_2 {
    public w7.b_2 b;
    public final List<w7.a_2> c = new ArrayList<>();
}
