// Stand-in for androidx.camera.view.CameraController (AndroidX CameraX, served only from Google's
// repository): binds camera use cases to a lifecycle for a PreviewView. Only the check the preview's
// gesture handling makes: whether use cases are attached to a camera.
package androidx.camera.view;

public abstract class CameraController {
    private boolean attached;

    /** Whether the use cases are attached to a camera. */
    public boolean isCameraAttached() {
        return attached;
    }

    protected void setAttached(boolean attached) {
        this.attached = attached;
    }
}
