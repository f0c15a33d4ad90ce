// Stand-in for androidx.camera.core.processing.concurrent.DualSurfaceProcessor (CameraX, served
// only from Google's repository): the two-camera surface processor; mIsReleased tells whether it
// has been released; executeSafely runs a task on its GL thread, or the failure task when it is
// released or the task cannot be queued; onOutputSurface takes an output surface to render into.
package androidx.camera.core.processing.concurrent;

import androidx.camera.core.SurfaceOutput;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class DualSurfaceProcessor {
    public final AtomicBoolean mIsReleased = new AtomicBoolean(false);
    public final java.util.List<SurfaceOutput> outputs = new java.util.ArrayList<>();
    private final ExecutorService glThread = Executors.newSingleThreadExecutor();

    public void executeSafely(Runnable task, Runnable onFailure) {
        if (mIsReleased.get()) {
            onFailure.run();
            return;
        }
        try {
            glThread.execute(task);
        } catch (RejectedExecutionException e) {
            onFailure.run();
        }
    }

    public void onOutputSurface(SurfaceOutput output) {
        if (mIsReleased.get()) {
            output.close();
        } else {
            outputs.add(output);
        }
    }
}
