// Stand-in for the PDF viewer's load-complete callback (not served here): told once a document has opened.
package com.github.barteksc.pdfviewer.listener;

/** Receives the page count once a PDF has opened, e.g. after the password dialog was submitted. */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
