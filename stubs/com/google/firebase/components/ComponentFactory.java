// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package com.google.firebase.components;

/** Creates a component from its dependencies. */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
