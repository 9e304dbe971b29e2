// Stand-in for Firebase internals that the app's merged classes reference; compile-only.
package com.google.firebase.components;

/** A dependency type together with a qualifier. */
public final class Qualified<T> {
    /**
     * No instances can be made here, unlike Firebase's Qualified, built through qualified and
     * unqualified.
     */
    private Qualified() {
    }
}
