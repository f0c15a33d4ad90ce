// Stand-in for Okio's internal path parsing (okio.internal, whose functions are internal to Okio,
// which is served) under the short name the code gives it: d reads the buffer's text as a path,
// normalized when asked.
package j9;

import i9.f_2;
import okio.Path;

public final class c_2 {
    private c_2() {
    }

    public static Path d(f_2 buffer, boolean normalize) {
        return Path.get(buffer.buffer.readUtf8(), normalize);
    }
}
