// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecUtil (Media3, served only from
// Google's repository): getAlternativeCodecMimeType gives a format's alternative MIME type, or null
// when it has none.
package androidx.media3.exoplayer.mediacodec;

import androidx.media3.common.b_2;

public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    public static String getAlternativeCodecMimeType(b_2 format) {
        return null;
    }
}
