// Stand-in for the slide-to-act library (not served here): a bar that completes when a touch slides it
// to its far end; it then tells the listener and stays completed until reset.
package com.ncorti.slidetoact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class SlideToActView extends TextView {
    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideToActView view);
    }

    private OnSlideCompleteListener listener;
    private float startX;
    private boolean completed;

    public SlideToActView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (completed) {
            return true;
        }
        // Completes only when a touch that starts in the left fifth lifts past 90% of the width;
        // the library instead follows the dragged thumb.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && startX < getWidth() * 0.2f && event.getX() >= getWidth() * 0.9f) {
            completed = true;
            if (listener != null) {
                listener.onSlideComplete(this);
            }
        }
        return true;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void resetSlider() {
        completed = false;
    }
}
