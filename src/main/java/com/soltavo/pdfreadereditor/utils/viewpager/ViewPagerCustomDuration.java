/*
 * A ViewPager whose private scroller is swapped by reflection for a CustomDurationScroller that
 * reuses ViewPager's own interpolator. setScrollDurationFactor passes a factor to that scroller.
 */
package com.soltavo.pdfreadereditor.utils.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import scroller.CustomDurationScroller;

public class ViewPagerCustomDuration extends ViewPager {
    public CustomDurationScroller scroller = null;

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // The static interpolator field is read with a null receiver, then the new scroller is
            // written into this instance's mScroller.
            scroller = new CustomDurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception ignored) {
        }
    }

    public void setScrollDurationFactor(double scrollFactor) {
        scroller.scrollFactor = scrollFactor;
    }

}
