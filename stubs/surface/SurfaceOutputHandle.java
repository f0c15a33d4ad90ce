// Stand-in for CameraX's surface output (androidx.camera.core.processing.SurfaceOutputImpl; CameraX,
// served only from Google's repository): an output surface handed to a processor; closeCompleter
// settles its close future once the output is closed.
package surface;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public class SurfaceOutputHandle {
    public Completer<?> closeCompleter;
}
