// Stand-in for the bottom bar library (not served here): the item-selected listener of SmoothBottomBar.
package me.ibrahimsn.lib;

public interface OnItemSelectedListener {
    void onItemSelect(int pos);
}
