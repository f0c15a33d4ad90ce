package d9;

import app.desktop.AppLog;

/**
 * The short log calls of the network watch (NetworkStateNotifier): a for debug, e for info, j for
 * warnings and c for errors, each with a tag and a message, written through the app's log.
 */
public final class n2_2 {

    private n2_2() {
    }

    public static void a(String tag, String message) {
        AppLog.d(tag, message);
    }

    public static void e(String tag, String message) {
        AppLog.i(tag, message);
    }

    public static void j(String tag, String message) {
        AppLog.w(tag, message);
    }

    public static void c(String tag, String message) {
        AppLog.e(tag, message);
    }
}
