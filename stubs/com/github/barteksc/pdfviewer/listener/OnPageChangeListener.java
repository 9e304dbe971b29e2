// Stand-in for the PDF viewer's page-change callback (not served here): told which page is shown.
package com.github.barteksc.pdfviewer.listener;

/** Receives the current page (0-based) and the page count, after a load and after each page change. */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
