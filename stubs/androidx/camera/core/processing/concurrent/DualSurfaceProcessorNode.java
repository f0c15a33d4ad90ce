// Stand-in for androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode (CameraX, served
// only from Google's repository): only mSurfaceProcessor, the processor the node sends its output
// surfaces to (a SurfaceProcessorInternal in CameraX, the DualSurfaceProcessor here).
package androidx.camera.core.processing.concurrent;

public class DualSurfaceProcessorNode {
    public final DualSurfaceProcessor mSurfaceProcessor;

    public DualSurfaceProcessorNode(DualSurfaceProcessor surfaceProcessor) {
        mSurfaceProcessor = surfaceProcessor;
    }
}
