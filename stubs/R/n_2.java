// Stand-in for CameraX's TextureView preview implementation (androidx.camera.view.
// TextureViewImplementation; CameraX, served only from Google's repository) under the short name
// the code gives it: h is the surface request it is currently serving.
package R;

public class n_2 {
    public y.r_2 h;
}
