// Stand-in for androidx.media3.common.util.Assertions (Media3, served only from Google's
// repository). Only the calls the code makes are here.
package androidx.media3.common.util;

public final class Assertions {
    private Assertions() {
    }

    /** Fails with IllegalArgumentException when the expression is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
