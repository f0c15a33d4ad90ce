// Stand-in for androidx.camera.camera2.internal.CamcorderProfileHelper (CameraX, served only from
// Google's repository): hasProfile tells whether a camera has a profile of a quality, get gives
// that profile.
package androidx.camera.camera2.internal;

import android.media.CamcorderProfile;

public interface CamcorderProfileHelper {
    boolean hasProfile(int cameraId, int quality);

    CamcorderProfile get(int cameraId, int quality);
}
