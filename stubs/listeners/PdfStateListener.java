// Stand-in for the PDF viewer's page-change callback (not served here): told which page is shown.
package listeners;

/** Receives the current page (0-based) and the page count, after a load and after each page change. */
public interface PdfStateListener {

    void onPageChanged(int page, int pageCount);
}
