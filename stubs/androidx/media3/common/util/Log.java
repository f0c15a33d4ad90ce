// Stand-in for androidx.media3.common.util.Log (Media3, served only from Google's repository): the
// player's logging, written to android.util.Log.
package androidx.media3.common.util;

public final class Log {
    private Log() {
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
