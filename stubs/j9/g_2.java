// Stand-in for okio.FileSystem.SYSTEM (Okio is served; this code reads it through short names): c
// opens a file read-only.
package j9;

import java.io.IOException;

import okio.FileSystem;
import okio.Path;

public final class g_2 {
    public final FileSystem system;

    public g_2(FileSystem system) {
        this.system = system;
    }

    public h_2 c(Path file) throws IOException {
        return new h_2(system.openReadOnly(file));
    }
}
