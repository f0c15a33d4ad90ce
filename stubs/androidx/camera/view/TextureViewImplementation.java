// Stand-in for androidx.camera.view.TextureViewImplementation (CameraX's TextureView preview
// implementation, served only from Google's repository): mSurfaceRequest is the surface request it
// is currently serving; mNextFrameCompleter holds the completer of the wait for the next drawn frame.
package androidx.camera.view;

import java.util.concurrent.atomic.AtomicReference;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public class TextureViewImplementation {
    public y.r_2 mSurfaceRequest;
    public final AtomicReference<Completer<?>> mNextFrameCompleter = new AtomicReference<>();
}
