// Stand-in for androidx.media3.common.util.ParsableByteArray (Media3, served only from Google's
// repository) under the short name the code gives it: a byte buffer with a limit. Only the calls
// the code makes are here.
package l1;

import java.util.Arrays;

public final class q_2 {
    /** The bytes. */
    public byte[] a;
    /** The limit: how many bytes are valid. */
    public int c;

    public q_2(byte[] data, int limit) {
        this.a = data;
        this.c = limit;
    }

    /** Grows the buffer to at least the given size, keeping its bytes. */
    public void c(int minimumCapacity) {
        if (minimumCapacity > a.length) {
            a = Arrays.copyOf(a, minimumCapacity);
        }
    }

    /** Sets the limit. */
    public void H(int limit) {
        if (limit < 0 || limit > a.length) {
            throw new IllegalArgumentException();
        }
        this.c = limit;
    }

    /** Empties the buffer down to the given limit. */
    public void F(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        this.c = limit;
    }
}
