// Stand-in for the bottom bar library (not served here): the item-selected listener of SmoothBottomBar.
package ea;

public interface d_2 {
    void a(int index);
}
