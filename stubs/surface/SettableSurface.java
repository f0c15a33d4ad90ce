// Stand-in for CameraX's settable surface (androidx.camera.core.processing.SettableSurface; CameraX,
// served only from Google's repository): a deferred surface whose future is settled through the
// completer stored here when its future is made.
package surface;

import androidx.concurrent.futures.j_2;

public class SettableSurface {
    public j_2<?> completer;
}
