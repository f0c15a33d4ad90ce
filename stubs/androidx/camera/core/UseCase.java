// Stand-in for androidx.camera.core.UseCase (AndroidX CameraX, served only from Google's repository):
// something bound to a camera (preview, image analysis).
package androidx.camera.core;

import android.util.Size;

public abstract class UseCase {
    private final Size targetResolution;

    UseCase(Size targetResolution) {
        this.targetResolution = targetResolution;
    }

    /** The requested size, or null for the default. */
    public Size getTargetResolution() {
        return targetResolution;
    }
}
