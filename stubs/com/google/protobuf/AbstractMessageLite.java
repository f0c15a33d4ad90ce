// Stand-in for com.google.protobuf.AbstractMessageLite (protobuf-lite runtime): serialization to
// bytes and list helpers shared by all messages.
package com.google.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

public abstract class AbstractMessageLite implements MessageLite {
    public abstract void writeTo(CodedOutputStream output) throws IOException;

    @Override
    public void writeTo(OutputStream output) throws IOException {
        CodedOutputStream coded = CodedOutputStream.newInstance(output);
        writeTo(coded);
        coded.flush();
    }

    @Override
    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeTo(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
    }

    public ByteString toByteString() {
        return ByteString.copyFrom(toByteArray());
    }

    @Override
    public int getSerializedSize() {
        return toByteArray().length;
    }

    /** Adds all values to a list field, refusing nulls. */
    public static <T> void addAll(Iterable<T> values, List<? super T> list) {
        if (values instanceof Collection && list instanceof java.util.ArrayList) {
            ((java.util.ArrayList<?>) list).ensureCapacity(list.size() + ((Collection<?>) values).size());
        }
        for (T value : values) {
            // A null element leaves the values added before it in the list, and its index is
            // counted from the start of the list; protobuf's addAll removes those values and
            // counts from where the call began.
            if (value == null) {
                throw new NullPointerException("Element at index " + list.size() + " is null.");
            }
            list.add(value);
        }
    }
}
