// Stand-in for androidx.camera.camera2.internal.Camera2CameraControlImpl (CameraX, served only from
// Google's repository): the executor its work runs on.
package androidx.camera.camera2.internal;

import java.util.concurrent.Executor;

public class Camera2CameraControlImpl {
    public final Executor executor;

    public Camera2CameraControlImpl(Executor executor) {
        this.executor = executor;
    }
}
