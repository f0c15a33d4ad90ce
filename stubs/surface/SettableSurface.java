// Stand-in for CameraX's settable surface (androidx.camera.core.processing.SettableSurface; CameraX,
// served only from Google's repository): a deferred surface whose future is settled through the
// completer stored here when its future is made.
package surface;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public class SettableSurface {
    public Completer<?> completer;
}
