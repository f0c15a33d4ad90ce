// Stand-in for com.google.protobuf.LongArrayList (protobuf-lite runtime): the list behind repeated
// int64 fields.
package com.google.protobuf;

import java.util.Arrays;

public final class LongArrayList extends AbstractProtobufList<Long> implements Internal.LongList {
    public static final LongArrayList EMPTY_LIST = new LongArrayList(new long[0], 0, false);

    private long[] array;
    private int size;

    public LongArrayList() {
        this(new long[10], 0, true);
    }

    private LongArrayList(long[] array, int size, boolean mutable) {
        this.array = array;
        this.size = size;
        this.isMutable = mutable;
    }

    @Override
    public LongArrayList mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size is raised to the size in this stub, whereas protobuf's
        // LongArrayList throws IllegalArgumentException for it.
        return new LongArrayList(Arrays.copyOf(array, Math.max(capacity, size)), size, true);
    }

    @Override
    public Long get(int index) {
        return getLong(index);
    }

    @Override
    public long getLong(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void add(int index, Long element) {
        ensureIsMutable();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        if (size == array.length) {
            array = Arrays.copyOf(array, size * 3 / 2 + 1);
        }
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = element;
        size++;
        modCount++;
    }

    @Override
    public void addLong(long value) {
        add(size, value);
    }

    @Override
    public Long remove(int index) {
        ensureIsMutable();
        long old = getLong(index);
        System.arraycopy(array, index + 1, array, index, size - index - 1);
        size--;
        modCount++;
        return old;
    }
}
