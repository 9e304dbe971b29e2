/*
 * Labels come straight from the adapter, so the list's adapter must implement
 * PageIndicatorProvider or getTextElement throws ClassCastException.
 */
package indicator;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.scroll.PageIndicatorProvider;

import com.turingtechnologies.materialscrollbar.Indicator;

/**
 * Shows the row label the list's adapter gives for the row under the fast-scroll thumb.
 */
public final class ScrollIndicator extends Indicator {
    public ScrollIndicator(Context context) {
    }

    @Override
    public String getTextElement(int position, RecyclerView.Adapter adapter) {
        // position is the adapter row under the thumb, passed through unchanged.
        return ((PageIndicatorProvider) adapter).getPageIndicator(position);
    }
}
