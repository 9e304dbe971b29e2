// Stand-in for the bottom bar library (not served here): a row whose child views are the items; a tap on
// an item selects it and reports its index to the listener.
package me.ibrahimsn.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SmoothBottomBar extends LinearLayout {
    private OnItemSelectedListener listener;
    private int activeIndex = 0;

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The library draws its items from a menu resource. This stub instead treats each child
        // view as an item and wires its tap here.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(view -> {
                setItemActiveIndex(index);
                if (listener != null) {
                    listener.onItemSelect(index);
                }
            });
        }
        setItemActiveIndex(activeIndex);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItemActiveIndex(int index) {
        activeIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
