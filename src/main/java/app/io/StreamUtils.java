/*
 * Reads a whole InputStream into one byte array. readAllBytes fills chunks of growing size, queues
 * them, and has joinChunks copy them in order into one array of the exact total length. Input of
 * more than 2147483639 bytes throws OutOfMemoryError.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

import com.google.common.primitives.Ints;

public abstract class StreamUtils {
    static {
        new NullOutputStream();
    }

    public static byte[] joinChunks(ArrayDeque chunks, int totalLength) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) chunks.remove();
        // When the first chunk already holds everything, it is returned without a copy.
        if (first.length == totalLength) {
            return first;
        }
        // If the stream ended inside the first chunk, this is negative: copyOf then truncates, and
        // the loop is skipped.
        int length = totalLength - first.length;
        byte[] copyOf = Arrays.copyOf(first, totalLength);
        while (length > 0) {
            byte[] next = (byte[]) chunks.remove();
            int min = Math.min(length, next.length);
            // totalLength - length is the write position; with a total of 200 and a 128-byte first
            // chunk, the next chunk's first 72 bytes go to index 128.
            System.arraycopy(next, 0, copyOf, totalLength - length, min);
            length -= min;
        }
        return copyOf;
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ArrayDeque chunks = new ArrayDeque(20);
        int total = 0;
        int chunkSize = 128;
        while (total < 2147483639) {
            int min = Math.min(chunkSize, 2147483639 - total);
            byte[] chunk = new byte[min];
            chunks.add(chunk);
            int offset = 0;
            while (offset < min) {
                int read = inputStream.read(chunk, offset, min - offset);
                if (read == -1) {
                    return joinChunks(chunks, total);
                }
                offset += read;
                total += read;
            }
            // Sizes go 128, 512, 2048, 8192 and then double, and saturatedCast keeps the product
            // from overflowing.
            chunkSize = Ints.saturatedCast((long) chunkSize * (chunkSize < 4096 ? 4 : 2));
        }
        // Once the cap is reached, one more read decides: end of stream returns the capped array,
        // and any further byte throws.
        if (inputStream.read() == -1) {
            return joinChunks(chunks, 2147483639);
        }
        throw new OutOfMemoryError("input is too large to fit in a byte array");
    }
}
