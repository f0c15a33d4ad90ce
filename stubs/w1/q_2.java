// Stand-in for Media3's codec lookup helpers (Media3, served only from Google's repository) under
// the short name the code calls: b gives a format's alternative MIME type, or null when it has none.
package w1;

import androidx.media3.common.b_2;

public final class q_2 {
    private q_2() {
    }

    public static String b(b_2 format) {
        return null;
    }
}
