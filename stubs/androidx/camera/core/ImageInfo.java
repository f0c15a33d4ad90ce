// Stand-in for androidx.camera.core.ImageInfo (AndroidX CameraX, served only from Google's
// repository): metadata of an analysed frame.
package androidx.camera.core;

public interface ImageInfo {
    long getTimestamp();

    int getRotationDegrees();
}
