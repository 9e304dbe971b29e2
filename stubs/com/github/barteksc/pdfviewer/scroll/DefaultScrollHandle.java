// Stand-in for the PDF viewer's page scroll handle (not served here): kept by the viewer, draws nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public final Context context;

    public DefaultScrollHandle(Context context) {
        this.context = context;
    }
}
