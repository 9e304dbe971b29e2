/*
 * Lets an IndexedHeap element store its own array slot and owning heap.
 */
package util.heap;

public interface HeapNode {
    int getIndex();

    void setIndex(int index);

    IndexedHeap<?> getHeap();

    void setHeap(IndexedHeap<?> heap);
}
