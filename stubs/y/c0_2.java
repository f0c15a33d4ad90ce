// Stand-in for the CameraX surface-processor node's settings (AndroidX camera, not served here),
// under the short name the code uses: c.a() tells whether YUV input is wanted when the camera
// applies its own transform.
package y;

public class c0_2 {
    public final Flag c;

    public c0_2(boolean yuvInput) {
        this.c = () -> yuvInput;
    }

    public interface Flag {
        boolean a();
    }
}
