/*
 * An OutputStream that discards every byte written to it. The array overloads still check their
 * arguments: a null array throws NullPointerException through getClass. The ranged write also
 * rejects an off and len range outside the array, so off 2 with len 5 on a 6-byte array fails.
 */
package app.io;

import java.io.OutputStream;

import com.google.common.base.Preconditions;

public final class NullOutputStream extends OutputStream {
    @Override
    public final void write(int b) {
    }

    @Override
    public final void write(byte[] bytes) {
        bytes.getClass();
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override
    public final void write(byte[] bytes, int off, int len) {
        bytes.getClass();
        Preconditions.checkPositionIndexes(off, off + len, bytes.length);
    }
}
