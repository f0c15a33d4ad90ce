// Stand-in for com.google.protobuf.Internal (protobuf-lite runtime): the enum and list types that
// the generated messages name, and the list adapter for enum lists.
package com.google.protobuf;

import java.nio.charset.Charset;
import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

public final class Internal {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private Internal() {
    }

    /** A protocol enum; the enums of this code that carry a number override getNumber. */
    public interface EnumLite {
        default int getNumber() {
            throw new UnsupportedOperationException("enum without number");
        }
    }

    /** Finds an enum value by its number; null for a number the enum does not know. */
    public interface EnumLiteMap<T extends EnumLite> {
        T findValueByNumber(int number);
    }

    /** Says whether a number is a known value of a closed enum. */
    public interface EnumVerifier {
        boolean isInRange(int number);
    }

    /** A list field of a message: mutable while the message is built, frozen afterwards. */
    public interface ProtobufList<E> extends List<E>, RandomAccess {
        void makeImmutable();

        boolean isModifiable();

        ProtobufList<E> mutableCopyWithCapacity(int capacity);
    }

    /** A repeated int32 or enum field. */
    public interface IntList extends ProtobufList<Integer> {
        int getInt(int index);

        void addInt(int value);

        int setInt(int index, int value);

        @Override
        IntList mutableCopyWithCapacity(int capacity);
    }

    /** A repeated int64 field. */
    public interface LongList extends ProtobufList<Long> {
        long getLong(int index);

        void addLong(long value);

        @Override
        LongList mutableCopyWithCapacity(int capacity);
    }

    /** A read-only view of a list whose elements go through a converter (enum lists). */
    public static class ListAdapter<F, T> extends AbstractList<T> {
        public interface Converter<F, T> {
            T convert(F from);
        }

        private final List<F> fromList;
        private final Converter<? super F, T> converter;

        public ListAdapter(List<F> fromList, Converter<? super F, T> converter) {
            this.fromList = fromList;
            this.converter = converter;
        }

        @Override
        public T get(int index) {
            return converter.convert(fromList.get(index));
        }

        @Override
        public int size() {
            return fromList.size();
        }
    }
}
