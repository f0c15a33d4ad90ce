// Stand-in for androidx.camera.view.TextureViewImplementation (CameraX's TextureView preview
// implementation, served only from Google's repository): mSurfaceRequest is the surface request it
// is currently serving.
package androidx.camera.view;

public class TextureViewImplementation {
    public y.r_2 mSurfaceRequest;
}
