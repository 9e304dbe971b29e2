// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package com.google.firebase.heartbeatinfo;

/** A consumer of heartbeats. */
public interface HeartBeatConsumer {
}
