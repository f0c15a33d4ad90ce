// Stand-in for a library's "make sure this directory exists" helper (reached here through a short
// name; the speed-dial widget keeps its images in it): b creates the directory and its parents
// when they are missing, and throws when that fails.
package w4;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class g_2 {
    private g_2() {
    }

    public static void b(File directory) {
        if (!directory.isDirectory() && !directory.mkdirs() && !directory.isDirectory()) {
            throw new UncheckedIOException(new IOException("cannot create directory " + directory));
        }
    }
}
