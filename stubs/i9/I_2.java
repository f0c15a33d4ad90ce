// Stand-in for okio's zip file system (okio.ZipFileSystem, whose constructor is internal to Okio,
// which is served): an archive on a file system with its entries indexed by canonical path.
package i9;

import java.util.Map;

import j9.e_2;
import okio.FileSystem;
import okio.Path;

public final class I_2 {
    public final Path zipPath;
    public final FileSystem fileSystem;
    public final Map<Path, e_2> entries;

    public I_2(Path zipPath, FileSystem fileSystem, Map<Path, e_2> entries) {
        this.zipPath = zipPath;
        this.fileSystem = fileSystem;
        this.entries = entries;
    }

    /** The entry at a canonical path, or null when the archive holds none there. */
    public e_2 entry(Path path) {
        return entries.get(path);
    }
}
