// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Set;

/** Gives components their dependencies. */
public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Provider<T> getProvider(Class<T> type);

    <T> Set<T> setOf(Class<T> type);

    <T> T get(Qualified<T> qualified);
}
