// Stand-in for CameraX's surface request (androidx.camera.core.SurfaceRequest, AndroidX camera,
// not served here), under the short name the code uses: j is the value handed on once the
// request's surface future completes.
package y;

public class r_2 {

    public Object j;
}
