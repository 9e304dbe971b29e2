// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package com.google.firebase.platforminfo;

/** Publishes the user agent. */
public interface UserAgentPublisher {
}
