// Stand-in for the PDF viewer's load-error callback (not served here): told when a document cannot be opened.
package listeners;

/** Receives the failure of a PDF load; a wrong or missing password arrives as a PdfPasswordException. */
public interface PdfLoadListener {

    void onPdfLoadError(Throwable throwable);
}
