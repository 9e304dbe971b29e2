// Stand-in for Crashlytics internals that the app's merged classes reference; compile-only.
package com.google.firebase.crashlytics.internal.model;

/** A crash report. */
public abstract class CrashlyticsReport {
}
