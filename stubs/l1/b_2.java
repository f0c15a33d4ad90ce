// Stand-in for androidx.media3.common.util.Assertions (Media3, served only from Google's
// repository) under the short name the code gives it. Only the calls the code makes are here.
package l1;

public final class b_2 {
    private b_2() {
    }

    /** Fails with IllegalArgumentException when the expression is false. */
    public static void i(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
