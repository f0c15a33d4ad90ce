// Stand-in for androidx.media3.common.util.ParsableByteArray (Media3, served only from Google's
// repository): bytes with a read position and a limit. Only the calls the code makes are here.
package androidx.media3.common.util;

import java.util.Arrays;

public final class ParsableByteArray {
    private byte[] data;
    private int position;
    private int limit;

    public ParsableByteArray(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** Empties the buffer down to the given limit, growing it when it is smaller. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    /** Grows the buffer to at least the given size, keeping its bytes. */
    public void ensureCapacity(int requiredCapacity) {
        if (requiredCapacity > data.length) {
            data = Arrays.copyOf(data, requiredCapacity);
        }
    }

    public int bytesLeft() {
        return limit - position;
    }

    /** The limit: how many bytes are valid. */
    public int limit() {
        return limit;
    }

    /** Sets the limit. */
    public void setLimit(int limit) {
        if (limit < 0 || limit > data.length) {
            throw new IllegalArgumentException();
        }
        this.limit = limit;
    }

    public int getPosition() {
        return position;
    }

    public void skipBytes(int bytes) {
        position += bytes;
    }

    public byte[] getData() {
        return data;
    }
}
