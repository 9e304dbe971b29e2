// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package com.google.firebase.inject;

/** Gives a value. */
public interface Provider<T> {
    T get();
}
