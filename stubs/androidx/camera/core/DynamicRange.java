// Stand-in for CameraX's dynamic range (androidx.camera.core.DynamicRange, AndroidX camera, not
// served here): an encoding and a bit depth.
package androidx.camera.core;

public final class DynamicRange {
    private final int encoding;
    private final int bitDepth;

    public DynamicRange(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }

    public int getEncoding() {
        return encoding;
    }

    public int getBitDepth() {
        return bitDepth;
    }
}
