// Stand-in for the app store's in-app review library (not served here): the flow's host activity; shows nothing, reports back and finishes.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Started with the extras "confirmation_intent", "window_flags" and "result_receiver". This store
 * has no review dialog, so the activity reports the flow as ended to the receiver at once and
 * finishes; the other extras are not used.
 */
public final class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null && savedInstanceState == null) {
            receiver.send(RESULT_OK, null);
        }
        finish();
    }
}
