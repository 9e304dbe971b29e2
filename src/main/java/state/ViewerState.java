/*
 * Process-wide static fields with no instances; every reader and writer shares the same values.
 */
package state;

/**
 * What the PDF viewer keeps between openings: the page shown, the night mode and the password the
 * file was opened with.
 */
public final class ViewerState {
    public static int currentPage = 0;
    public static boolean nightMode = false;
    public static String savedPassword = "";
}
