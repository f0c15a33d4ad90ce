// Stand-in for CameraX's thread checks (CameraX, served only from Google's repository) under the
// short name the code calls: a throws IllegalStateException off the main thread.
package l5;

import android.os.Looper;

public final class q_2 {
    private q_2() {
    }

    public static void a() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
