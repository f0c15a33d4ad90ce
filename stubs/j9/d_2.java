// Stand-in for okio's class-loader file system (okio.internal.ResourceFileSystem, internal to Okio,
// which is served): b is the class loader whose roots are listed, c the system file system those
// roots are read through, e the root path every entry hangs under.
package j9;

import okio.FileSystem;
import okio.Path;

public final class d_2 {
    public static final Path e = Path.get("/");

    public final ClassLoader b;
    public final FileSystem c;

    public d_2(ClassLoader classLoader) {
        this.b = classLoader;
        this.c = FileSystem.SYSTEM;
    }
}
