// Stand-in for androidx.camera.core.SurfaceOutput (CameraX, served only from Google's repository):
// an output surface handed to a surface processor; close tells its producer the processor is done
// with it.
package androidx.camera.core;

public interface SurfaceOutput {
    void close();
}
