// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecUtil (Media3, served only from
// Google's repository): getAlternativeCodecMimeType gives a format's alternative MIME type, or null
// when it has none; a ScoreProvider scores one codec info (getScore, higher first).
package androidx.media3.exoplayer.mediacodec;

import androidx.media3.common.b_2;

public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    public interface ScoreProvider<T> {
        int getScore(T t);
    }

    public static String getAlternativeCodecMimeType(b_2 format) {
        return null;
    }
}
