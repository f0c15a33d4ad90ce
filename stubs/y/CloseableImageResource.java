// Stand-in for a CameraX image holder (CameraX, served only from Google's repository) under the
// short name the code gives it: closing it releases the image it holds.
package y;

import androidx.camera.core.ImageProxy;

public class CloseableImageResource implements ReleasableResource {
    private final ImageProxy image;

    public CloseableImageResource(ImageProxy image) {
        this.image = image;
    }

    @Override
    public void close() {
        if (image != null) {
            image.close();
        }
    }
}
