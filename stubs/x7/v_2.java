// Stand-in for the Crashlytics core (not served here): holds the crash reporter's data collection arbiter.
package x7;

public final class v_2 {
    /** Decides whether crash data is collected. */
    public final a0_2 b;

    public v_2(a0_2 arbiter) {
        this.b = arbiter;
    }
}
