// Stand-in for androidx.camera.core.processing.DefaultSurfaceProcessor (CameraX, served only from
// Google's repository) under the short name the code gives it: the processor that owns a GL
// thread. Y tells whether it has been released; b runs a task on its thread, or the failure task
// when it is released or the task cannot be queued; c takes an output surface to render into
// (onOutputSurface).
package I;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class e_2 {
    public final AtomicBoolean Y = new AtomicBoolean(false);
    /** The GL renderer (OpenGlRenderer) the processor draws with. */
    public final K.e_2 i_2 = new K.e_2();
    public final java.util.List<n_2> outputs = new java.util.ArrayList<>();
    private final ExecutorService glThread = Executors.newSingleThreadExecutor();

    public void b(Runnable task, Runnable onFailure) {
        if (Y.get()) {
            onFailure.run();
            return;
        }
        try {
            glThread.execute(() -> {
                if (Y.get()) {
                    onFailure.run();
                } else {
                    task.run();
                }
            });
        } catch (RejectedExecutionException e) {
            onFailure.run();
        }
    }

    public void c(n_2 output) {
        if (Y.get()) {
            output.close();
        } else {
            outputs.add(output);
        }
    }
}
