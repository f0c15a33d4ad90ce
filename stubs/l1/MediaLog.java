// Stand-in for androidx.media3.common.util.Log (Media3, served only from Google's repository) under
// the name the code gives it: the player's logging, written to android.util.Log.
package l1;

import android.util.Log;

public final class MediaLog {
    private MediaLog() {
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
