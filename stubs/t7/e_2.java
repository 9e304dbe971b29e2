// Stand-in for the Firebase Crashlytics entry point (not served here): the crash reporter component of the default app.
package t7;

public final class e_2 {
    /** The reporter's core, which holds the data collection setting. */
    public final x7.v_2 a;

    public e_2(x7.v_2 core) {
        this.a = core;
    }
}
