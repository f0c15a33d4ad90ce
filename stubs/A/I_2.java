// Stand-in for a CameraX surface-processor lambda (CameraX, served only from Google's repository)
// under the short name the code gives it: kind 9 closes a surface output that could not be handed
// to its processor.
package A;

import androidx.camera.core.SurfaceOutput;

public final class I_2 implements Runnable {
    private final int kind;
    private final Object target;

    public I_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((SurfaceOutput) target).close();
        } else {
            throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
