/*
 * Scroller that multiplies every requested scroll duration by scrollFactor before passing it on;
 * for example 250 ms with a factor of 4 becomes 1000 ms, and the product is truncated to int.
 */
package scroller;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll durations are stretched by scrollFactor, so the pager can page slowly.
 */
public class CustomDurationScroller extends Scroller {
    public double scrollFactor = 1;

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
