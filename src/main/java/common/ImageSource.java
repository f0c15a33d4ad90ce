package common;

/**
 * A camera image reader as its listeners see it: the latest image, or null when there is none;
 * each frame gives its platform image.
 */
public interface ImageSource {
    Frame acquireLatest();

    interface Frame {
        android.media.Image mediaImage();
    }
}
