// Stand-in for androidx.camera.core.impl.utils.executor.CameraXExecutors (CameraX, served only from
// Google's repository) under the short name the code gives it: a the direct executor (runs a task
// on the calling thread) and d the main-thread executor.
package r5;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class a_2 {
    private static final Executor DIRECT = Runnable::run;
    private static Executor main;

    private a_2() {
    }

    public static Executor a() {
        return DIRECT;
    }

    public static synchronized Executor d() {
        if (main == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            main = handler::post;
        }
        return main;
    }
}
