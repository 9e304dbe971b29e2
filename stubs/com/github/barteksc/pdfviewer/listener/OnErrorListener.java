// Stand-in for the PDF viewer's load-error callback (not served here): told when a document cannot be opened.
package com.github.barteksc.pdfviewer.listener;

/** Receives the failure of a PDF load; a wrong or missing password arrives as a PdfPasswordException. */
public interface OnErrorListener {

    void onError(Throwable t);
}
