// Stand-in for okio's File-to-Path conversion (okio.Path.Companion.toOkioPath; Okio is served, this
// code reaches it through the short name X4.e_2): p turns a java.io.File into an okio Path.
package X4;

import java.io.File;

import okio.Path;

public final class e_2 {
    private e_2() {
    }

    public static Path p(File file) {
        return Path.get(file);
    }
}
