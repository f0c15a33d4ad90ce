// Stand-in for CameraX's surface output (androidx.camera.core.processing.SurfaceOutputImpl; CameraX,
// served only from Google's repository): an output surface handed to a processor; closeCompleter
// settles its close future once the output is closed.
package surface;

import androidx.concurrent.futures.j_2;

public class SurfaceOutputHandle {
    public j_2<?> closeCompleter;
}
