// Stand-in for CameraX's renderer input format (androidx.camera.core.processing.util.InputFormat;
// CameraX, served only from Google's repository) under the short name the code gives it.
package K;

public enum f_2 {
    UNKNOWN,
    DEFAULT,
    YUV
}
