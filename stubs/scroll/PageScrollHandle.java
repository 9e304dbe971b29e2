// Stand-in for the PDF viewer's page scroll handle (not served here): kept by the viewer, draws nothing.
package scroll;

import android.content.Context;

public class PageScrollHandle {

    public final Context context;

    public PageScrollHandle(Context context) {
        this.context = context;
    }
}
