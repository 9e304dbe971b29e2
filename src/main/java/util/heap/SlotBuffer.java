/*
 * Holds an owner together with two equal-length arrays, one of values and one of waiters, sized at
 * construction.
 */
package util.heap;

import core.Owner;
import tasks.Waiter;

public final class SlotBuffer {
    public final Owner owner;
    public final Object[] values;
    public final Waiter<Object>[] waiters;
    public int count;

    public SlotBuffer(Owner owner, int size) {
        this.owner = owner;
        this.values = new Object[size];
        this.waiters = (Waiter<Object>[]) new Waiter[size];
    }
}
