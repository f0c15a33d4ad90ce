package common;

/** Hears that a camera image reader has a new image to take (the camera library's listener role). */
public interface ImageAvailableListener {
    void onImageAvailable(ImageSource source);
}
