/*
 * Exercises IndexedHeap and LoaderRegistry as outside code would use them. Node is a minimal heap
 * element that stores its own slot and owning heap. After every change, assertIndexed checks that
 * each stored slot matches the array position and that no parent key is larger than its child's.
 * This verifies the min-heap order and the index bookkeeping together.
 */
package com.soltavo.pdfreadereditor;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import loader.LoaderRegistry;
import util.heap.HeapNode;
import util.heap.IndexedHeap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The public utility classes used by a caller. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    /**
     * Compares on key, so the heap orders nodes smallest first.
     */
    static final class Node implements HeapNode, Comparable<Node> {
        final int key;
        /**
         * Stays -1 while the node is outside a heap; the heap sets it on insert and resets it on
         * removal, as the poll test checks.
         */
        int index = -1;
        IndexedHeap<?> heap;

        Node(int key) {
            this.key = key;
        }

        public int getIndex() { return index; }
        public void setIndex(int index) { this.index = index; }
        public IndexedHeap<?> getHeap() { return heap; }
        public void setHeap(IndexedHeap<?> heap) { this.heap = heap; }
        public int compareTo(Node other) { return Integer.compare(key, other.key); }
    }

    private static void assertIndexed(IndexedHeap<Node> heap) {
        HeapNode[] items = ((IndexedHeap<?>) heap).items;
        // Stops at the first null, since the array may be longer than the number of elements.
        for (int i = 0; i < items.length && items[i] != null; i++) {
            assertEquals(i, items[i].getIndex());
            if (i > 0) {
                // The parent of slot i is slot (i - 1) / 2, so slot 4 sits under slot 1 and slot 5
                // under slot 2.
                assertTrue(((Node) items[(i - 1) / 2]).key <= ((Node) items[i]).key);
            }
        }
    }

    @Test
    public void heapPollsInOrderAndKeepsIndices() {
        IndexedHeap<Node> heap = new IndexedHeap<>();
        // An empty heap returns null from peek and poll rather than throwing.
        assertNull(heap.peek());
        assertNull(heap.poll());
        int[] keys = {7, 3, 9, 1, 5, 8, 2, 6, 4};
        for (int key : keys) {
            heap.add(new Node(key));
            assertIndexed(heap);
        }
        assertEquals(1, heap.peek().key);
        List<Integer> polled = new ArrayList<>();
        while (!heap.isEmpty()) {
            Node node = heap.poll();
            // A polled node is detached: its index is back to -1 and its heap to null.
            assertEquals(-1, node.index);
            assertNull(node.heap);
            polled.add(node.key);
            assertIndexed(heap);
        }
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9), polled);
    }

    @Test
    public void removingFromTheMiddleKeepsTheOrder() {
        IndexedHeap<Node> heap = new IndexedHeap<>();
        List<Node> nodes = new ArrayList<>();
        // These keys arrive already in heap order, so the array matches the list, with 10 at slot
        // 1 and 11 at slot 3.
        for (int key : new int[]{1, 10, 2, 11, 12, 3, 4}) {
            Node node = new Node(key);
            nodes.add(node);
            heap.add(node);
        }
        Node middle = nodes.get(1);
        // Removing 10 moves the last node, 4, into slot 1, where it already fits between parent 1
        // and children 11 and 12.
        assertSame(middle, heap.removeAt(middle.index));
        assertEquals(-1, middle.index);
        assertIndexed(heap);
        // the last element moved up into a slot below a smaller parent
        Node eleven = nodes.get(3);
        // Removing 11 from slot 3 moves the last node, 3, into that slot. Its parent there is 4,
        // so 3 must sift up past it.
        assertSame(eleven, heap.removeAt(eleven.index));
        assertIndexed(heap);
        List<Integer> polled = new ArrayList<>();
        while (!heap.isEmpty()) {
            polled.add(heap.poll().key);
        }
        assertEquals(List.of(1, 2, 3, 4, 12), polled);
    }

    @Test
    public void loaderRegistryOfAnActivityDumpsItsState() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoaderRegistry registry = LoaderRegistry.getInstance(activity);
        StringWriter out = new StringWriter();
        registry.dump("  ", new PrintWriter(out, true));
        // The dump starts with the given prefix and the registry's class name, and it names the
        // activity the registry belongs to.
        assertTrue(out.toString(), out.toString().startsWith("  LoaderRegistryImpl{"));
        assertTrue(out.toString().contains(activity.toString()));
    }
}
