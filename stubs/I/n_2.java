// Stand-in for androidx.camera.core.SurfaceOutput (CameraX, served only from Google's repository)
// under the short name the code gives it: an output surface handed to a surface processor; close
// tells its producer the processor is done with it.
package I;

public interface n_2 {
    void close();
}
