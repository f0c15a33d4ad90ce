// Stand-in for androidx.camera.core.impl.ImageReaderProxy (CameraX, served only from Google's
// repository): hands out its newest image or its next image, or null when there is none; its
// OnImageAvailableListener is told when a reader has a new image.
package androidx.camera.core.impl;

import androidx.camera.core.ImageProxy;

public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();

    ImageProxy acquireNextImage();

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReader);
    }
}
