// Stand-in for com.google.protobuf.CodedInputStream (protobuf-lite runtime): reads the protobuf
// wire format (varints, fixed 32/64-bit values, length-delimited bytes) from bytes or a stream.
package com.google.protobuf;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CodedInputStream {
    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_START_GROUP = 3;
    public static final int WIRETYPE_END_GROUP = 4;
    public static final int WIRETYPE_FIXED32 = 5;

    /** The reader attached to this input, made on first use. */
    public CodedInputStreamReader wrapper;

    private final InputStream in;

    protected CodedInputStream(InputStream in) {
        this.in = in;
    }

    public static CodedInputStream newInstance(byte[] buf) {
        return newInstance(buf, 0, buf.length, false);
    }

    public static CodedInputStream newInstance(byte[] buf, int off, int len, boolean bufferIsImmutable) {
        return new CodedInputStream(new ByteArrayInputStream(buf, off, len));
    }

    public static CodedInputStream newInstance(InputStream input) {
        return new StreamDecoder(input);
    }

    /** Input read from a stream. */
    public static final class StreamDecoder extends CodedInputStream {
        public StreamDecoder(InputStream in) {
            super(in);
        }
    }

    public boolean isAtEnd() throws IOException {
        if (in.markSupported()) {
            in.mark(1);
            int b = in.read();
            in.reset();
            return b < 0;
        }
        // For a stream without mark support this relies on available(), which can be 0 before the
        // true end, where protobuf's stream decoder reads ahead into its buffer to decide.
        return in.available() == 0;
    }

    private int readByteOrEnd() throws IOException {
        return in.read();
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly.");
        }
        return b;
    }

    /** Returns the next tag, or 0 at the end of the input. */
    public int readTag() throws IOException {
        int first = readByteOrEnd();
        if (first < 0) {
            return 0;
        }
        long value = first & 0x7f;
        int shift = 7;
        int b = first;
        while ((b & 0x80) != 0) {
            b = readByte();
            value |= (long) (b & 0x7f) << shift;
            shift += 7;
        }
        int tag = (int) value;
        if ((tag >>> 3) == 0) {
            throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    public long readRawVarint64() throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readByte();
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
    }

    public int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    public int readRawLittleEndian32() throws IOException {
        return readByte() | (readByte() << 8) | (readByte() << 16) | (readByte() << 24);
    }

    public long readRawLittleEndian64() throws IOException {
        return (readRawLittleEndian32() & 0xffffffffL) | ((long) readRawLittleEndian32() << 32);
    }

    public byte[] readRawBytes(int size) throws IOException {
        if (size < 0) {
            throw new InvalidProtocolBufferException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        byte[] out = new byte[size];
        int pos = 0;
        while (pos < size) {
            int n = in.read(out, pos, size - pos);
            if (n < 0) {
                throw new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly.");
            }
            pos += n;
        }
        return out;
    }

    public byte[] readByteArray() throws IOException {
        return readRawBytes(readRawVarint32());
    }

    /** Skips the value of a field whose tag was just read; false for an end-group tag. */
    public boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case WIRETYPE_VARINT:
                readRawVarint64();
                return true;
            case WIRETYPE_FIXED64:
                readRawLittleEndian64();
                return true;
            case WIRETYPE_LENGTH_DELIMITED:
                readByteArray();
                return true;
            case WIRETYPE_START_GROUP:
                // A group is skipped up to any end-group tag or the end of the input without
                // further checks, where protobuf requires an end-group tag with the group's own
                // field number and throws otherwise.
                int t;
                do {
                    t = readTag();
                } while (t != 0 && skipField(t));
                return true;
            case WIRETYPE_END_GROUP:
                return false;
            case WIRETYPE_FIXED32:
                readRawLittleEndian32();
                return true;
            default:
                throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
        }
    }
}
