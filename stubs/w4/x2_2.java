// Stand-in for okio.Okio.buffer(Source) and the little-endian reads on okio.BufferedSource (Okio is
// served; this code reaches them through short names): n reads an int, s a short, p a long, F
// skips bytes, u reads that many bytes as UTF-8, v reads them as raw bytes.
package w4;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public final class x2_2 implements Closeable {
    public final BufferedSource source;

    private x2_2(BufferedSource source) {
        this.source = source;
    }

    public static x2_2 b(Source source) {
        return new x2_2(Okio.buffer(source));
    }

    public int n() throws IOException {
        return source.readIntLe();
    }

    public short s() throws IOException {
        return source.readShortLe();
    }

    public long p() throws IOException {
        return source.readLongLe();
    }

    public void F(long byteCount) throws IOException {
        source.skip(byteCount);
    }

    public String u(long byteCount) throws IOException {
        return source.readUtf8(byteCount);
    }

    public String u(int byteCount) throws IOException {
        return source.readUtf8(byteCount);
    }

    public byte[] v(long byteCount) throws IOException {
        return source.readByteArray(byteCount);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
