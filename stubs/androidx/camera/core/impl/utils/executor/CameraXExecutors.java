// Stand-in for androidx.camera.core.impl.utils.executor.CameraXExecutors (CameraX, served only from
// Google's repository): directExecutor runs a task on the calling thread, mainThreadExecutor
// posts it to the main thread.
package androidx.camera.core.impl.utils.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CameraXExecutors {
    private static final Executor DIRECT = Runnable::run;
    private static Executor main;

    private CameraXExecutors() {
    }

    public static Executor directExecutor() {
        return DIRECT;
    }

    public static synchronized Executor mainThreadExecutor() {
        if (main == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            main = handler::post;
        }
        return main;
    }
}
