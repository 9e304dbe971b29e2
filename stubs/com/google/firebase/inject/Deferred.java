// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package com.google.firebase.inject;

/** A value that becomes available later. */
public interface Deferred<T> {
    /** Told when the value is available. */
    interface DeferredHandler<T> {
        /**
         * Unlike Firebase's, this Deferred has no whenAvailable.
         */
        void handle(Provider<T> provider);
    }
}
