package app.handlers;

import android.content.IntentSender;

import com.soltavo.pdfreadereditor.ui.MainActivity;

import java.util.Objects;

public final class AdConsentListener implements t6.c_2 {
    public final MainActivity activity;
    public final i6.b_2 client;

    public final void c(Object obj) {
        MainActivity mainActivity = this.activity;
        i6.b_2 consentInfo = this.client;
        i6.a_2 info = (i6.a_2) obj;
        int defaultTab = MainActivity.DEFAULT_TAB;
        Objects.requireNonNull(mainActivity);
        // b() is called with the activity only when info.a is 2; any other value does nothing.
        if (info.a == 2) {
            try {
                consentInfo.b(info, mainActivity);
            } catch (IntentSender.SendIntentException e) {
                // The send failure is printed, not rethrown, so the caller continues.
                e.printStackTrace();
            }
        }
    }

    public AdConsentListener(MainActivity mainActivity, i6.b_2 consentInfo) {
        this.activity = mainActivity;
        this.client = consentInfo;
    }
}
