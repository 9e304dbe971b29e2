// Stand-in for widget library internals that the app's merged classes reference; compile-only.
package controllers;

/** Refreshes the view it controls. */
public interface RefreshController {
    void refresh();
}
