// Stand-in for androidx.camera.core.impl.utils.Threads (CameraX, served only from Google's
// repository): checkMainThread throws IllegalStateException off the main thread.
package androidx.camera.core.impl.utils;

import android.os.Looper;

public final class Threads {
    private Threads() {
    }

    public static void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
