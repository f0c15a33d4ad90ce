// Stand-in for androidx.camera.core.impl.ImageReaderProxy (CameraX, served only from Google's
// repository) under the short name the code gives it: hands out its newest image, or null.
package A;

import androidx.camera.core.ImageProxy;

public interface ImageReaderHandle {
    ImageProxy acquireLatestImage();
}
