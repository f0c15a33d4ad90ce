// Stand-in for androidx.camera.core.processing.concurrent.DualSurfaceProcessor (CameraX, served
// only from Google's repository) under the short name the code gives it: the two-camera surface
// processor; a0 tells whether it has been released; b runs a task on its GL thread, or the
// failure task when it is released or the task cannot be queued; c takes an output surface to
// render into (onOutputSurface).
package J;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class e_2 {
    public final AtomicBoolean a0 = new AtomicBoolean(false);
    public final java.util.List<I.n_2> outputs = new java.util.ArrayList<>();
    private final ExecutorService glThread = Executors.newSingleThreadExecutor();

    public void b(Runnable task, Runnable onFailure) {
        if (a0.get()) {
            onFailure.run();
            return;
        }
        try {
            glThread.execute(task);
        } catch (RejectedExecutionException e) {
            onFailure.run();
        }
    }

    public void c(I.n_2 output) {
        if (a0.get()) {
            output.close();
        } else {
            outputs.add(output);
        }
    }
}
