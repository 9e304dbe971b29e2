// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package g3;

import java.util.Map;

/** An event as stored. */
public abstract class m_2 {
    public abstract Map<String, String> c();

    /** The event code, or null. */
    public abstract Integer d();

    public abstract EncodedPayload e();

    /** Event time in milliseconds. */
    public abstract long f();

    /** The transport name. */
    public abstract String h();

    /** Uptime in milliseconds. */
    public abstract long i();
}
