// Stand-in for okio.FileHandle (Okio is served; this code reads it through short names): an open,
// read-only file; c is its size and g a source reading from an offset.
package j9;

import java.io.Closeable;
import java.io.IOException;

import okio.FileHandle;
import okio.Source;

public final class h_2 implements Closeable {
    private final FileHandle handle;

    public h_2(FileHandle handle) {
        this.handle = handle;
    }

    public long c() throws IOException {
        return handle.size();
    }

    public Source g(long offset) throws IOException {
        return handle.source(offset);
    }

    @Override
    public void close() throws IOException {
        handle.close();
    }
}
