// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecInfo (Media3, served only from
// Google's repository), with the members the code reads: mimeType is the codec's MIME type;
// isCodecProfileAndLevelSupported and isCompressedAudioBitDepthSupported say whether it handles a
// format. No codec is listed here, so none handles any format.
package androidx.media3.exoplayer.mediacodec;

import androidx.media3.common.b_2;

public class MediaCodecInfo {
    public String mimeType;

    public boolean isCodecProfileAndLevelSupported(b_2 format, boolean checkPerformanceCapabilities) {
        return false;
    }

    public boolean isCompressedAudioBitDepthSupported(b_2 format) {
        return false;
    }
}
