// Stand-in for ImageReaderProxy.OnImageAvailableListener (CameraX, served only from Google's
// repository) under the short name the code gives it: told when a reader has a new image.
package A;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderHandle imageReader);
}
