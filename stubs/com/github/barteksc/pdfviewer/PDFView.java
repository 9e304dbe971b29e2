// Stand-in for the PDF viewer widget (not served here): opens the file with Apache PDFBox, tracks the page, draws no page images.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import listeners.PasswordDialogListener;
import listeners.PdfEventListener;
import listeners.PdfLoadListener;
import listeners.PdfStateListener;

import pdfsource.PdfFileSource;

import scroll.PageScrollHandle;

/** A plain view that holds one opened PDF: its page count and the current page (0-based). */
public class PDFView extends View {

    /** Set by the caller before loading; kept only. */
    public boolean R;

    private a_2 config;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given page (clamped to the document) and reports it, as a user's page change would. */
    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        int target = Math.max(0, Math.min(page, pageCount - 1));
        if (target != currentPage) {
            currentPage = target;
            if (config.d != null) {
                config.d.onPageChanged(currentPage, pageCount);
            }
        }
    }

    /**
     * Load settings for one document; a() opens it on the calling thread. Of the listeners, b gets a
     * load error, c the page count once loaded, d each page change; e is kept (no events of its kind).
     */
    public class a_2 {

        public final PdfFileSource a;
        public PdfLoadListener b;
        public PasswordDialogListener c;
        public PdfStateListener d;
        public PdfEventListener e;
        /** First page to show (0-based). */
        public int g;
        /** Password, null or empty for none. */
        public String h;
        public PageScrollHandle i;
        /** Spacing between pages; kept only. */
        public int k;
        /** Night mode; kept only. */
        public boolean m;

        public a_2(PdfFileSource source) {
            this.a = source;
        }

        /** Opens the document and reports the result to the listeners, on the calling thread. */
        public void a() {
            config = this;
            pageCount = 0;
            currentPage = 0;
            int count;
            try {
                count = a.readPageCount(h);
            } catch (Exception error) {
                if (b != null) {
                    b.onPdfLoadError(error);
                }
                return;
            }
            pageCount = count;
            currentPage = count == 0 ? 0 : Math.max(0, Math.min(g, count - 1));
            if (c != null) {
                c.onSubmit(count);
            }
            if (d != null) {
                d.onPageChanged(currentPage, count);
            }
        }
    }
}
