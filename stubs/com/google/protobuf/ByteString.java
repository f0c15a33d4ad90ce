// Stand-in for com.google.protobuf.ByteString (protobuf-lite runtime): immutable bytes of a bytes
// field.
package com.google.protobuf;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFrom(byte[] bytes) {
        return copyFrom(bytes, 0, bytes.length);
    }

    public static ByteString copyFrom(byte[] bytes, int offset, int size) {
        // The range is not checked: a range that runs past the end of the array is padded with
        // zero bytes here, where protobuf's ByteString throws IndexOutOfBoundsException.
        return size == 0 ? EMPTY : new ByteString(Arrays.copyOfRange(bytes, offset, offset + size));
    }

    /** The byte strings joined in order into one. */
    public static ByteString copyFrom(Iterable<ByteString> byteStrings) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (ByteString piece : byteStrings) {
            out.write(piece.bytes, 0, piece.bytes.length);
        }
        return copyFrom(out.toByteArray());
    }

    public static ByteString copyFromUtf8(String text) {
        return new ByteString(text.getBytes(Internal.UTF_8));
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public String toStringUtf8() {
        return new String(bytes, Internal.UTF_8);
    }

    public int size() {
        return bytes.length;
    }

    public boolean isEmpty() {
        return bytes.length == 0;
    }

    byte[] internalBytes() {
        return bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteString && Arrays.equals(bytes, ((ByteString) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return "ByteString[size=" + bytes.length + "]";
    }
}
