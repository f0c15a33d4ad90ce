// Stand-in for CameraX's surface transformation info (AndroidX camera, not served here), under the
// short name the code uses: [d] tells whether the camera has its own transform applied.
package y;

public class j_2 {
    public final boolean d;

    public j_2(boolean d) {
        this.d = d;
    }
}
