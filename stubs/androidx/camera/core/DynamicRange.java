// Stand-in for CameraX's dynamic range (androidx.camera.core.DynamicRange, AndroidX camera, not
// served here): an encoding and a bit depth; SDR is standard dynamic range, 8 bits.
package androidx.camera.core;

public final class DynamicRange {
    public static final int ENCODING_SDR = 1;
    public static final int BIT_DEPTH_8_BIT = 8;
    public static final DynamicRange SDR = new DynamicRange(ENCODING_SDR, BIT_DEPTH_8_BIT);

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

    @Override
    public boolean equals(Object other) {
        return other instanceof DynamicRange && encoding == ((DynamicRange) other).encoding && bitDepth == ((DynamicRange) other).bitDepth;
    }

    @Override
    public int hashCode() {
        return 31 * encoding + bitDepth;
    }
}
