/*
 * A single stateless list iterator over no elements, where every position query reports the start
 * of an empty list and every access or change throws.
 */
package app.readonly;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** The iterator of an empty collection: nothing next; next() throws. */
public final class EmptyIterator implements ListIterator<Object> {
    /**
     * One shared instance is enough because the iterator keeps no state.
     */
    public static final EmptyIterator INSTANCE = new EmptyIterator();

    private EmptyIterator() {
    }

    @Override public boolean hasNext() { return false; }
    @Override public boolean hasPrevious() { return false; }
    /**
     * Index 0 with previousIndex -1 is the ListIterator position before the first element, which
     * for an empty list is also its end.
     */
    @Override public int nextIndex() { return 0; }
    @Override public int previousIndex() { return -1; }
    @Override public Object next() { throw new NoSuchElementException(); }
    @Override public Object previous() { throw new NoSuchElementException(); }
    @Override public void remove() { throw new UnsupportedOperationException(); }
    @Override public void set(Object o) { throw new UnsupportedOperationException(); }
    @Override public void add(Object o) { throw new UnsupportedOperationException(); }
}
