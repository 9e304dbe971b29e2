// Stand-in for the material scroll bar library (not served here): what the fast-scroll bar shows next to
// the thumb while it is dragged.
package com.turingtechnologies.materialscrollbar;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Indicator {
    public abstract String getTextElement(int position, RecyclerView.Adapter adapter);
}
