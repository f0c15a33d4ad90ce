/*
 * List iterator with two modes: mode 0 walks an array of the given size, and mode 1 yields one
 * element as a list of size 1. Bounds come from the base class `hasNext`/`hasPrevious`, and moving
 * past them throws `NoSuchElementException`.
 */
package app.collect;

import java.util.NoSuchElementException;

public final class ArrayIterator extends AbstractPersistentIterator {

	public final int mode;
	public final Object source;

	public ArrayIterator (int index, int size, Object[] array) {
		super(index, size);
		this.mode = 0;
		this.source = array;
	}

	/**
	 * In single-element mode the index is 0 before the element and 1 after it.
	 */
	public ArrayIterator (int index, Object element) {
		super(index, 1);
		this.mode = 1;
		this.source = element;
	}

	@Override
	public final Object next () {
		Object[] data;
		return switch (this.mode) {
			case 0 -> {
				if (!this.hasNext()) throw new NoSuchElementException();
				data = (Object[]) this.source;
				// `next` reads at the index and then advances, while `previous` steps back and
				// then reads, so `next` followed by `previous` returns the same element.
				yield data[this.index++];
			}
			default -> {
				if (!this.hasNext()) throw new NoSuchElementException();
				this.index += 1;
				yield this.source;
			}
		};
	}

	@Override
	public final Object previous () {
		Object[] data;
		return switch (this.mode) {
			case 0 -> {
				if (!this.hasPrevious()) throw new NoSuchElementException();
				data = (Object[]) this.source;
				yield data[--this.index];
			}
			default -> {
				if (!this.hasPrevious()) throw new NoSuchElementException();
				this.index -= 1;
				yield this.source;
			}
		};
	}
}
