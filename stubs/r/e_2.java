// Stand-in for androidx.camera.camera2.internal.compat CamcorderProfileHelper (CameraX, served only
// from Google's repository) under the short name the code gives it: g tells whether a camera has a
// profile of a quality, c gives that profile.
package r;

import android.media.CamcorderProfile;

public interface e_2 {
    boolean g(int cameraId, int quality);

    CamcorderProfile c(int cameraId, int quality);
}
