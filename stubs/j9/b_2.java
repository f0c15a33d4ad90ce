// Stand-in for okio's zip reading helpers (okio.internal.ZipFilesKt, internal to Okio, which is
// served): c formats a signature in hex, d reads one central-directory entry (with its zip64
// sizes and offset when the 32-bit fields are saturated), b indexes entries by canonical path,
// adding their parent directories.
package j9;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okio.Buffer;
import okio.BufferedSource;
import okio.Path;

public final class b_2 {
    private static final int CENTRAL_FILE_HEADER_SIGNATURE = 0x02014b50;
    private static final int ZIP64_EXTRA_ID = 0x1;
    private static final long MAX_32 = 0xffffffffL;

    private b_2() {
    }

    public static String c(int value) {
        return "0x" + Integer.toHexString(value);
    }

    public static e_2 d(BufferedSource in) throws IOException {
        int signature = in.readIntLe();
        if (signature != CENTRAL_FILE_HEADER_SIGNATURE) {
            throw new IOException("bad zip: expected " + c(CENTRAL_FILE_HEADER_SIGNATURE) + " but was " + c(signature));
        }
        // version made by, version needed
        in.skip(4L);
        int flags = in.readShortLe() & 0xffff;
        if ((flags & 0x1) != 0) {
            throw new IOException("unsupported zip: general purpose bit flag=" + c(flags));
        }
        int compressionMethod = in.readShortLe() & 0xffff;
        // modification time and date
        in.skip(4L);
        long crc = in.readIntLe() & MAX_32;
        long compressedSize = in.readIntLe() & MAX_32;
        long size = in.readIntLe() & MAX_32;
        int nameSize = in.readShortLe() & 0xffff;
        int extraSize = in.readShortLe() & 0xffff;
        int commentSize = in.readShortLe() & 0xffff;
        // disk number start, internal and external attributes
        in.skip(8L);
        long offset = in.readIntLe() & MAX_32;
        String name = in.readUtf8(nameSize);
        if (name.indexOf('\0') >= 0) {
            throw new IOException("bad zip: filename contains 0x00");
        }
        Buffer extra = new Buffer().write(in.readByteArray(extraSize));
        while (extra.size() >= 4L) {
            int id = extra.readShortLe() & 0xffff;
            int length = extra.readShortLe() & 0xffff;
            if (id == ZIP64_EXTRA_ID) {
                long remaining = length;
                if (size == MAX_32 && remaining >= 8) { size = extra.readLongLe(); remaining -= 8; }
                if (compressedSize == MAX_32 && remaining >= 8) { compressedSize = extra.readLongLe(); remaining -= 8; }
                if (offset == MAX_32 && remaining >= 8) { offset = extra.readLongLe(); remaining -= 8; }
                extra.skip(Math.min(remaining, extra.size()));
            } else {
                extra.skip(Math.min(length, extra.size()));
            }
        }
        in.skip(commentSize);
        Path canonicalPath = d_2.e.resolve(name);
        boolean isDirectory = name.endsWith("/");
        return new e_2(canonicalPath, isDirectory, crc, compressedSize, size, compressionMethod, offset);
    }

    public static Map<Path, e_2> b(List<e_2> entries) {
        Map<Path, e_2> index = new TreeMap<>();
        index.put(d_2.e, new e_2(d_2.e, true, 0L, 0L, 0L, 0, -1L));
        for (e_2 entry : entries) {
            if (index.containsKey(entry.a) && !index.get(entry.a).isDirectory) {
                continue;
            }
            index.put(entry.a, entry);
            // every missing parent becomes a directory entry
            Path parent = entry.a.parent();
            while (parent != null && !index.containsKey(parent)) {
                index.put(parent, new e_2(parent, true, 0L, 0L, 0L, 0, -1L));
                parent = parent.parent();
            }
        }
        return index;
    }
}
