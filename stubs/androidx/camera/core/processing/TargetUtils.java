// Stand-in for androidx.camera.core.processing.TargetUtils (CameraX, served only from Google's
// repository): getHumanReadableName names a use-case target mask for logs
// (1 preview, 2 video capture, 4 image capture, joined with "|").
package androidx.camera.core.processing;

public final class TargetUtils {

    private TargetUtils() {
    }

    public static String getHumanReadableName(int target) {
        StringBuilder names = new StringBuilder();
        if ((target & 1) != 0) names.append("PREVIEW");
        if ((target & 2) != 0) names.append(names.length() > 0 ? "|" : "").append("VIDEO_CAPTURE");
        if ((target & 4) != 0) names.append(names.length() > 0 ? "|" : "").append("IMAGE_CAPTURE");
        return names.length() > 0 ? names.toString() : "UNKNOWN(" + target + ")";
    }
}
