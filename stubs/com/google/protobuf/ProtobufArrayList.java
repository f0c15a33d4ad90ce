// Stand-in for com.google.protobuf.ProtobufArrayList (protobuf-lite runtime): the list behind
// repeated string and message fields.
package com.google.protobuf;

import java.util.ArrayList;

public final class ProtobufArrayList<E> extends AbstractProtobufList<E> {
    public static final ProtobufArrayList EMPTY_LIST = new ProtobufArrayList(new ArrayList(0), false);

    private final ArrayList<E> list;

    public ProtobufArrayList() {
        this(new ArrayList<E>(10), true);
    }

    private ProtobufArrayList(ArrayList<E> list, boolean mutable) {
        this.list = list;
        this.isMutable = mutable;
    }

    @SuppressWarnings("unchecked")
    public static <E> ProtobufArrayList<E> emptyList() {
        return (ProtobufArrayList<E>) EMPTY_LIST;
    }

    @Override
    public ProtobufArrayList<E> mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size is raised to the size here, where the protobuf class
        // throws IllegalArgumentException.
        ArrayList<E> copy = new ArrayList<E>(Math.max(capacity, list.size()));
        copy.addAll(list);
        return new ProtobufArrayList<E>(copy, true);
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void add(int index, E element) {
        ensureIsMutable();
        list.add(index, element);
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        ensureIsMutable();
        // Unlike the protobuf class, set here leaves modCount unchanged.
        return list.set(index, element);
    }

    @Override
    public E remove(int index) {
        ensureIsMutable();
        modCount++;
        return list.remove(index);
    }
}
