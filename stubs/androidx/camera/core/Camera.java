// Stand-in for androidx.camera.core.Camera (AndroidX CameraX, served only from Google's repository):
// the camera use cases were bound to.
package androidx.camera.core;

public interface Camera {
    String getCameraId();
}
