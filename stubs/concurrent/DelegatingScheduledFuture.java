// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package concurrent;

/** The future of a command scheduled on a delegating executor. */
public final class DelegatingScheduledFuture {
    private DelegatingScheduledFuture() {
    }

    /** Told how a run of the scheduled command ended. */
    public interface Completer {
        void setException(Throwable error);
    }
}
