// Stand-in for androidx.camera.core.Logger (CameraX, served only from Google's repository) under
// the short name the code gives it: CameraX's log helper, writing to the platform log (a debug,
// f warning, c and g error with a throwable).
package A5;

import android.util.Log;

public final class c_2 {

    private c_2() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void g(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
