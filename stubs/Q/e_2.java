// Stand-in for CameraX's process camera provider (androidx.camera.lifecycle.ProcessCameraProvider;
// CameraX, served only from Google's repository) under the short name the code gives it: a is the
// lock its initialisation chain is built under.
package Q;

public class e_2 {
    public final Object a = new Object();
}
