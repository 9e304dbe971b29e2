/*
 * Min-heap in a growable array, ordered by each element's compareTo, whose elements record their
 * own slot and heap through HeapNode so that any element can be removed by index. add appends and
 * sifts up; removeAt moves the last element into the freed slot and sifts it up or down; poll
 * removes the root while holding the heap's lock. swap keeps every node's stored index equal to
 * its array slot.
 */
package util.heap;

import java.util.Arrays;

public class IndexedHeap<T extends HeapNode & Comparable<? super T>> {
    public T[] items;
    private volatile int size;

    public IndexedHeap() {
        size = 0;
    }

    /**
     * Storage starts at four slots and doubles when full, so the fifth add grows it to eight.
     */
    public final void add(final T node) {
        node.setHeap(this);
        HeapNode[] array = items;
        if (array == null) {
            array = new HeapNode[4];
            items = (T[]) array;
        } else if (size >= array.length) {
            // grow by doubling
            Object[] copy = Arrays.copyOf(array, size * 2);
            array = (HeapNode[]) copy;
            items = (T[]) array;
        }

        int n = size;
        size = n + 1;
        array[n] = node;
        node.setIndex(n);
        siftUp(n);
    }

    /**
     * index must be in 0..size-1; the removed element ends up in the last slot, its heap and index
     * are cleared, and it is returned.
     */
    public final T removeAt(int index) {
        T[] array = items;
        --size;

        sifted:
        {
            if (index < size) {
                // move the last element into the freed slot, then restore heap order
                swap(index, size);
                // For index 5 the parent is 2; if the moved element is smaller than its parent it
                // can only need to go up, otherwise it sifts down.
                int parentIndex = (index - 1) / 2;
                if (index > 0) {
                    if (array[index].compareTo(array[parentIndex]) < 0) {
                        swap(index, parentIndex);
                        siftUp(parentIndex);
                        break sifted;
                    }
                }

                while (true) {
                    int leftChildIndex = index * 2 + 1;
                    if (leftChildIndex >= size) {
                        break;
                    }

                    T[] current = items;
                    int rightChildIndex = leftChildIndex + 1;
                    if (rightChildIndex < size) {
                        // Descends toward the smaller child, so the parent stays no greater than
                        // both children.
                        if (current[rightChildIndex].compareTo(current[leftChildIndex]) < 0) {
                            leftChildIndex = rightChildIndex;
                        }
                    }

                    if (current[index].compareTo(current[leftChildIndex]) <= 0) {
                        break;
                    }

                    swap(index, leftChildIndex);
                    index = leftChildIndex;
                }
            }
        }

        T last = array[size];
        last.setHeap(null);
        last.setIndex(-1);
        array[size] = null;
        return last;
    }

    public final T poll() {
        synchronized (this) {
            return size > 0 ? removeAt(0) : null;
        }
    }

    public final T peek() {
        T[] array = items;
        // Once the heap is emptied by removals, slot 0 is null again because removeAt clears the
        // vacated end slot.
        return array == null ? null : array[0];
    }

    public final boolean isEmpty() {
        return size == 0;
    }

    public final void siftUp(int index) {
        int i = index;

        while (i > 0) {
            T[] array = items;
            int parentIndex = (i - 1) / 2;
            if (array[parentIndex].compareTo(array[i]) <= 0) {
                return;
            }

            swap(i, parentIndex);
            i = parentIndex;
        }

    }

    public final void swap(int i, int j) {
        T[] array = items;
        T second = array[j];
        T first = array[i];
        array[i] = second;
        array[j] = first;
        second.setIndex(i);
        first.setIndex(j);
    }

}
