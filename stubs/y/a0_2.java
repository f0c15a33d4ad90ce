// Stand-in for CameraX's request-cancelled failure (androidx.camera.core.SurfaceRequest's
// RequestCancelledException, AndroidX camera, not served here), under the short name the code
// uses: the only failure a camera surface session expects.
package y;

public class a0_2 extends RuntimeException {

    public a0_2(String message) {
        super(message);
    }
}
