// Stand-in for androidx.camera.core.processing.SurfaceProcessorNode.OutConfig (CameraX, served
// only from Google's repository) under the short name the code gives it: one output of a surface
// processor node; f is its target (the use-case bit, 2 being video capture).
package I;

public class m_2 {
    public final int f;

    public m_2(int target) {
        this.f = target;
    }
}
