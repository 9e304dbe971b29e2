// Stand-in for the PDF viewer widget (not served here): opens the file with Apache PDFBox, tracks the page, draws no page images.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.source.FileSource;

import listeners.PdfEventListener;

/** A plain view that holds one opened PDF: its page count and the current page (0-based). */
public class PDFView extends View {

    /** Set by the caller before loading; kept only. */
    public boolean R;

    private Configurator config;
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
            if (config.onPageChangeListener != null) {
                config.onPageChangeListener.onPageChanged(currentPage, pageCount);
            }
        }
    }

    /**
     * Load settings for one document; load() opens it on the calling thread. Of the listeners,
     * onErrorListener gets a load error, onLoadCompleteListener the page count once loaded,
     * onPageChangeListener each page change; eventListener is kept (no events of its kind).
     */
    public class Configurator {

        public final FileSource documentSource;
        public OnErrorListener onErrorListener;
        public OnLoadCompleteListener onLoadCompleteListener;
        public OnPageChangeListener onPageChangeListener;
        public PdfEventListener eventListener;
        /** First page to show (0-based). */
        public int defaultPage;
        /** Password, null or empty for none. */
        public String password;
        public DefaultScrollHandle scrollHandle;
        /** Spacing between pages; kept only. */
        public int spacing;
        /** Night mode; kept only. */
        public boolean nightMode;

        public Configurator(FileSource documentSource) {
            this.documentSource = documentSource;
        }

        /** Opens the document and reports the result to the listeners, on the calling thread. */
        public void load() {
            config = this;
            pageCount = 0;
            currentPage = 0;
            int count;
            // Opening errors reach onErrorListener inside load(), before it returns, whereas the
            // library's PDFView opens documents in a background task and reports to its listeners
            // later.
            try {
                count = documentSource.readPageCount(password);
            } catch (Exception error) {
                if (onErrorListener != null) {
                    onErrorListener.onError(error);
                }
                return;
            }
            pageCount = count;
            currentPage = count == 0 ? 0 : Math.max(0, Math.min(defaultPage, count - 1));
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(count);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(currentPage, count);
            }
        }
    }
}
