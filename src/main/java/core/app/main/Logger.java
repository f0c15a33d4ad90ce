package core.app.main;

import android.util.Log;

/** The static log calls of the chat file downloads; they go to the system log. */
public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
