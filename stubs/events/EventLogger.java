// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package events;

import bridge.EventForwarder;

/** Logs events through a forwarder. */
public class EventLogger {
    public final EventForwarder forwarder;

    public EventLogger(EventForwarder forwarder) {
        this.forwarder = forwarder;
    }
}
