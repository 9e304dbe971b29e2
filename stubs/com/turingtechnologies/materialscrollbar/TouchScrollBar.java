// Stand-in for the material scroll bar library (not served here): a fast-scroll bar beside the first
// RecyclerView of its parent; dragging it scrolls the list to the matching row and shows the
// indicator's label for that row until the finger lifts.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TouchScrollBar extends TextView {
    private Indicator indicator;

    public TouchScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
    }

    private RecyclerView findList() {
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RecyclerView list = findList();
        RecyclerView.Adapter adapter = list == null ? null : list.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            setText("");
            return true;
        }
        float fraction = getHeight() == 0 ? 0 : Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        int position = Math.min(adapter.getItemCount() - 1, (int) (fraction * adapter.getItemCount()));
        list.scrollToPosition(position);
        // The label becomes this view's own text, unlike the library, which shows it in a separate
        // indicator bubble beside the handle.
        setText(indicator == null ? "" : indicator.getTextElement(position, adapter));
        return true;
    }
}
