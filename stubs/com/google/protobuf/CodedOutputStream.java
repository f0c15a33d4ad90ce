// Stand-in for com.google.protobuf.CodedOutputStream (protobuf-lite runtime): writes the protobuf
// wire format to a stream.
package com.google.protobuf;

import java.io.IOException;
import java.io.OutputStream;

public final class CodedOutputStream {
    /**
     * Bytes go straight to the stream with no buffer of their own, unlike protobuf's
     * CodedOutputStream, which holds them until flush.
     */
    private final OutputStream out;

    private CodedOutputStream(OutputStream out) {
        this.out = out;
    }

    public static CodedOutputStream newInstance(OutputStream out) {
        return new CodedOutputStream(out);
    }

    public void writeTag(int number, int wireType) throws IOException {
        writeUInt64NoTag(((long) number << 3) | wireType);
    }

    public void writeUInt64NoTag(long value) throws IOException {
        while ((value & ~0x7fL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeFixed32NoTag(int value) throws IOException {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }

    public void writeFixed64NoTag(long value) throws IOException {
        writeFixed32NoTag((int) value);
        writeFixed32NoTag((int) (value >> 32));
    }

    public void writeByteArrayNoTag(byte[] value) throws IOException {
        writeUInt64NoTag(value.length);
        out.write(value);
    }

    public void flush() throws IOException {
        out.flush();
    }
}
