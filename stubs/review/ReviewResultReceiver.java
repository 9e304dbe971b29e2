// Stand-in for the app store's in-app review library (not served here): completes the launch task when the wrapper activity reports back.
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.PlayCoreTaskSource;

/** Completes its source's task (with no value) on the first report, on the given handler. */
public final class ReviewResultReceiver extends ResultReceiver {
    private final PlayCoreTaskSource source;
    private boolean reported;

    public ReviewResultReceiver(Handler handler, PlayCoreTaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        synchronized (this) {
            if (reported) {
                return;
            }
            reported = true;
        }
        source.task.setResult(null);
    }
}
