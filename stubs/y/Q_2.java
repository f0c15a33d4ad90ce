// Stand-in for CameraX's capture pipeline node (CameraX, served only from Google's repository)
// under the short name the code gives it: i is its lock, W counts images passed on, and e takes
// the reader that has a new image.
package y;

public class Q_2 {
    public final Object i = new Object();
    public int W;

    public void e(androidx.camera.core.impl.ImageReaderProxy reader) {
    }
}
