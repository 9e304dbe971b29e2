// Stand-in for the app store's in-app update library (not served here): holds the process-wide update component.
package i6;

import k2.s_2;

/** Holds the update component; callers create it at most once, under this class's lock. */
public final class d_2 {
    public static s_2 n;

    private d_2() {
    }
}
