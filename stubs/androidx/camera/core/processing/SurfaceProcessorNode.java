// Stand-in for androidx.camera.core.processing.SurfaceProcessorNode (CameraX, served only from
// Google's repository): only its OutConfig, one output of a surface processor node, whose targets
// are the use-case bits (2 being video capture).
package androidx.camera.core.processing;

public class SurfaceProcessorNode {
    public static class OutConfig {
        private final int targets;

        public OutConfig(int targets) {
            this.targets = targets;
        }

        public int getTargets() {
            return targets;
        }
    }
}
