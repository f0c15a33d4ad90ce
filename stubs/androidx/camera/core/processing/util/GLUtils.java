// Stand-in for androidx.camera.core.processing.util.GLUtils (CameraX, served only from Google's
// repository): the renderer's input formats and its GL checks: checkInitializedOrThrow fails
// unless the renderer's initialised flag has the expected value, checkGlThreadOrThrow fails when
// called off the renderer's GL thread.
package androidx.camera.core.processing.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GLUtils {
    private GLUtils() {
    }

    /** The renderer's input formats. */
    public enum InputFormat {
        UNKNOWN,
        DEFAULT,
        YUV
    }

    public static void checkInitializedOrThrow(AtomicBoolean initialized, boolean expected) {
        if (initialized.get() != expected) {
            throw new IllegalStateException(expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    public static void checkGlThreadOrThrow(Thread glThread) {
        if (glThread != null && glThread != Thread.currentThread()) {
            throw new IllegalStateException("Method call must be made on the GL thread");
        }
    }
}
