// Stand-in for androidx.camera.core.ImageProxy (CameraX, served only from Google's repository)
// under the short name the code gives it: one camera image, released by close.
package y;

public interface ImageHandle extends AutoCloseable {
    @Override
    void close();
}
