/*
 * ScrollIndicator casts the list's adapter to this type to get its labels.
 */
package app.scroll;

/**
 * An adapter that names its rows for the fast-scroll bar's indicator.
 */
public interface PageIndicatorProvider {
    String getPageIndicator(int position);
}
