// Stand-in for androidx.camera.camera2.internal.Camera2CameraControlImpl (CameraX, served only from
// Google's repository) under the name the code gives it here: the executor its work runs on.
package r;

import java.util.concurrent.Executor;

public class CameraControlHandler {
    public final Executor executor;

    public CameraControlHandler(Executor executor) {
        this.executor = executor;
    }
}
