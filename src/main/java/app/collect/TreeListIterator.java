/*
 * Bidirectional list iterator over a `PersistentVectorBuilder`. Its elements live in a trie of
 * 32-wide leaves under `root` plus a `tail` array. Elements in the trie come from a
 * `PersistentVectorTrieIterator`, and tail elements are indexed directly. Changes made through
 * this iterator refresh size, mod count and the leaf iterator; any other change to the list is
 * caught by `checkForComodification`.
 */
package app.collect;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class TreeListIterator extends AbstractPersistentIterator {

	public PersistentVectorTrieIterator leafIterator;
	public final PersistentVectorBuilder list;
	public int expectedModCount;
	/**
	 * A value of -1 means no element is available for `remove` or `set`; `add` and `remove` reset
	 * it to -1.
	 */
	public int lastReturned;

	public TreeListIterator (PersistentVectorBuilder list, int index) {
		super(index, list.size);
		this.list = list;
		this.expectedModCount = list.getModCount();
		this.lastReturned = -1;
		this.updateLeaf();
	}

	public final void checkForComodification () {
		if (this.expectedModCount != this.list.getModCount())
			throw new ConcurrentModificationException();
	}

	@Override
	public final void add (Object value) {
		this.checkForComodification();
		int index = this.index;
		this.list.add(index, value);
		this.index += 1;
		this.size = this.list.getSize();
		this.expectedModCount = this.list.getModCount();
		this.lastReturned = -1;
		this.updateLeaf();
	}

	public final void updateLeaf () {
		PersistentVectorBuilder list = this.list;
		Object[] data = list.root;
		if (data == null) {
			this.leafIterator = null;
			return;
		}
		int mask = ~0x1f;
		// `end` is (size - 1) rounded down to a multiple of 32, the number of elements in the
		// trie. With size 70 it is 64, so indices 0 to 63 are in the trie and 64 to 69 are in the
		// tail.
		int end = mask & list.size - 1;
		int current = this.index;
		// An index inside the tail is clamped, which puts the trie iterator at its end.
		if (current > end) current = end;
		// For example, a rootShift of 5 gives a height of 2.
		int height = (list.rootShift / 5) + 1;
		PersistentVectorTrieIterator iterator = this.leafIterator;
		if (iterator == null) {
			this.leafIterator = new PersistentVectorTrieIterator(data, current, end, height);
			return;
		}
		iterator.index = current;
		iterator.size = end;
		iterator.height = height;
		if (iterator.path.length < height)
			iterator.path = new Object[height][];
		Object[] arr = iterator.path;
		arr[0] = data;
		// At the end, the path is filled for the last trie element and `atEnd` marks that the
		// cursor sits past it.
		int value = current == end ? 1 : 0;
		boolean atEnd = value != 0;
		iterator.atEnd = atEnd;
		iterator.fillPath(current - value, 1);
	}

	@Override
	public final Object next () {
		this.checkForComodification();
		if (!this.hasNext()) throw new NoSuchElementException();
		int current = this.index;
		this.lastReturned = current;
		Object[] data;
		int offset;
		PersistentVectorTrieIterator iterator = this.leafIterator;
		PersistentVectorBuilder list = this.list;
		// Without a leaf iterator there is no root, so every element is in the tail.
		if (iterator == null) {
			data = list.tail;
			this.index = current + 1;
			return data[current];
		} else if (iterator.hasNext()) {
			this.index++;
			return iterator.next();
		} else {
			// Once the trie is exhausted, tail elements are read at index minus `end`: with end 64
			// and index 66 this reads `tail[2]`.
			data = list.tail;
			offset = iterator.size;
			this.index++;
			return data[current - offset];
		}
	}

	@Override
	public final Object previous () {
		this.checkForComodification();
		if (!this.hasPrevious()) throw new NoSuchElementException();
		int i = this.index;
		this.lastReturned = i - 1;
		Object[] data;
		int offset;
		PersistentVectorTrieIterator iterator = this.leafIterator;
		PersistentVectorBuilder list = this.list;
		if (iterator == null) {
			data = list.tail;
			this.index = i - 1;
			return data[i - 1];
		}
		offset = iterator.size;
		// If the cursor is past the trie, the previous element is still in the tail.
		if (i > offset) {
			data = list.tail;
			this.index = i - 1;
			return data[i - 1 - offset];
		}
		this.index = i - 1;
		return iterator.previous();
	}

	@Override
	public final void remove () {
		this.checkForComodification();
		int lastReturned = this.lastReturned;
		if (lastReturned == -1) throw new IllegalStateException();
		PersistentVectorBuilder list = this.list;
		list.removeAt(lastReturned);
		int current = this.lastReturned;
		int index = this.index;
		// After `next` the cursor moves back one place, because the removed element was before it;
		// after `previous`, `lastReturned` already equals the index.
		if (current < index) index = current;
		this.index = index;
		this.size = list.getSize();
		this.expectedModCount = list.getModCount();
		this.lastReturned = -1;
		this.updateLeaf();
	}

	@Override
	public final void set (Object value) {
		this.checkForComodification();
		int index = this.lastReturned;
		if (index == -1) throw new IllegalStateException();
		PersistentVectorBuilder list = this.list;
		// `set` keeps the size but bumps the mod count, so the expected count and the leaf path
		// are refreshed.
		list.set(index, value);
		this.expectedModCount = list.getModCount();
		this.updateLeaf();
	}
}
