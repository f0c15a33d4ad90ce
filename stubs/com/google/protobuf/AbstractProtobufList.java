// Stand-in for com.google.protobuf.AbstractProtobufList (protobuf-lite runtime): a list that can
// be frozen; the messages read isMutable before they write into it.
package com.google.protobuf;

import java.util.AbstractList;
import java.util.Collection;

public abstract class AbstractProtobufList<E> extends AbstractList<E> implements Internal.ProtobufList<E> {
    public boolean isMutable = true;

    @Override
    public boolean isModifiable() {
        return isMutable;
    }

    @Override
    public final void makeImmutable() {
        isMutable = false;
    }

    protected void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        ensureIsMutable();
        return super.addAll(c);
    }

    @Override
    public void clear() {
        ensureIsMutable();
        super.clear();
    }
}
