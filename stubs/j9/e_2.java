// Stand-in for okio's zip entry (okio.internal.ZipEntry, internal to Okio, which is served): one
// central-directory entry; a is its canonical path and e the offset of its local header.
package j9;

import okio.Path;

public final class e_2 {
    public final Path a;
    public final boolean isDirectory;
    public final long crc;
    public final long compressedSize;
    public final long size;
    public final int compressionMethod;
    public final long e;

    public e_2(Path canonicalPath, boolean isDirectory, long crc, long compressedSize, long size,
            int compressionMethod, long offset) {
        this.a = canonicalPath;
        this.isDirectory = isDirectory;
        this.crc = crc;
        this.compressedSize = compressedSize;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.e = offset;
    }
}
