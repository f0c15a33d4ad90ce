// Stand-in for com.google.protobuf.IntArrayList (protobuf-lite runtime): the list behind repeated
// int32 and enum fields.
package com.google.protobuf;

import java.util.Arrays;

public final class IntArrayList extends AbstractProtobufList<Integer> implements Internal.IntList {
    public static final IntArrayList EMPTY_LIST = new IntArrayList(new int[0], 0, false);

    private int[] array;
    private int size;

    public IntArrayList() {
        this(new int[10], 0, true);
    }

    private IntArrayList(int[] array, int size, boolean mutable) {
        this.array = array;
        this.size = size;
        this.isMutable = mutable;
    }

    public static IntArrayList emptyList() {
        return EMPTY_LIST;
    }

    @Override
    public IntArrayList mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size is raised to the size here, where protobuf's
        // IntArrayList throws IllegalArgumentException.
        return new IntArrayList(Arrays.copyOf(array, Math.max(capacity, size)), size, true);
    }

    @Override
    public Integer get(int index) {
        return getInt(index);
    }

    @Override
    public int getInt(int index) {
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
    public Integer set(int index, Integer element) {
        return setInt(index, element);
    }

    @Override
    public int setInt(int index, int value) {
        ensureIsMutable();
        int old = getInt(index);
        array[index] = value;
        return old;
    }

    @Override
    public void add(int index, Integer element) {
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
    public void addInt(int value) {
        add(size, value);
    }

    @Override
    public Integer remove(int index) {
        ensureIsMutable();
        int old = getInt(index);
        System.arraycopy(array, index + 1, array, index, size - index - 1);
        size--;
        modCount++;
        return old;
    }
}
