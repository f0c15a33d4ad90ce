// Stand-in for androidx.exifinterface.media.ExifInterface (AndroidX exifinterface, served only from
// Google's repository): reads EXIF tags through the platform's android.media.ExifInterface.
package androidx.exifinterface.media;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    public static final String TAG_ORIENTATION = "Orientation";
    public static final String TAG_DATETIME = "DateTime";
    public static final String TAG_IMAGE_WIDTH = "ImageWidth";
    public static final String TAG_IMAGE_LENGTH = "ImageLength";

    public static final int ORIENTATION_UNDEFINED = 0;
    public static final int ORIENTATION_NORMAL = 1;
    public static final int ORIENTATION_FLIP_HORIZONTAL = 2;
    public static final int ORIENTATION_ROTATE_180 = 3;
    public static final int ORIENTATION_FLIP_VERTICAL = 4;
    public static final int ORIENTATION_TRANSPOSE = 5;
    public static final int ORIENTATION_ROTATE_90 = 6;
    public static final int ORIENTATION_TRANSVERSE = 7;
    public static final int ORIENTATION_ROTATE_270 = 8;

    private final android.media.ExifInterface delegate;

    public ExifInterface(InputStream inputStream) throws IOException {
        delegate = new android.media.ExifInterface(inputStream);
    }

    public ExifInterface(String filename) throws IOException {
        delegate = new android.media.ExifInterface(filename);
    }

    public ExifInterface(File file) throws IOException {
        delegate = new android.media.ExifInterface(file);
    }

    public String getAttribute(String tag) {
        return delegate.getAttribute(tag);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return delegate.getAttributeInt(tag, defaultValue);
    }

    public double getAttributeDouble(String tag, double defaultValue) {
        return delegate.getAttributeDouble(tag, defaultValue);
    }

    public void setAttribute(String tag, String value) {
        delegate.setAttribute(tag, value);
    }

    public void saveAttributes() throws IOException {
        delegate.saveAttributes();
    }

    public int getRotationDegrees() {
        switch (getAttributeInt(TAG_ORIENTATION, ORIENTATION_NORMAL)) {
            case ORIENTATION_ROTATE_90:
            case ORIENTATION_TRANSVERSE:
                return 90;
            case ORIENTATION_ROTATE_180:
            case ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ORIENTATION_ROTATE_270:
            case ORIENTATION_TRANSPOSE:
                return 270;
            default:
                return 0;
        }
    }
}
