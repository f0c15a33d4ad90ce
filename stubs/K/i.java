// Stand-in for CameraX's GL checks (androidx.camera.core.processing.util.GLUtils; CameraX, served only
// from Google's repository) under the short name the code gives it: d fails unless the renderer's
// initialised flag has the expected value, c fails when called off the renderer's GL thread.
package K;

import java.util.concurrent.atomic.AtomicBoolean;

public final class i {
    private i() {
    }

    public static void d(AtomicBoolean initialized, boolean expected) {
        if (initialized.get() != expected) {
            throw new IllegalStateException(expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    public static void c(Thread glThread) {
        if (glThread != null && glThread != Thread.currentThread()) {
            throw new IllegalStateException("Method call must be made on the GL thread");
        }
    }
}
