// Stand-in for CameraX's TextureView preview implementation
// (androidx.camera.view.TextureViewImplementation; CameraX, served only from Google's repository):
// nextFrameCompleter holds the completer of the wait for the next drawn frame.
package preview;

import java.util.concurrent.atomic.AtomicReference;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public class TextureViewBridge {
    public final AtomicReference<Completer<?>> nextFrameCompleter = new AtomicReference<>();
}
