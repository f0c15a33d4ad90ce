// Stand-in for a CameraX image holder (CameraX, served only from Google's repository) under the
// short name the code gives it: closing it releases the image it holds.
package y;

public class CloseableImageResource implements ReleasableResource {
    private final ImageHandle image;

    public CloseableImageResource(ImageHandle image) {
        this.image = image;
    }

    @Override
    public void close() {
        if (image != null) {
            image.close();
        }
    }
}
