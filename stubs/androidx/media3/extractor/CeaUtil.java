// Stand-in for androidx.media3.extractor.CeaUtil (Media3, served only from Google's repository):
// hands the caption bytes of a sample to every output that
// takes them (consume for a whole SEI message, consumeCcData for bare cc_data).
package androidx.media3.extractor;

import androidx.media3.common.util.ParsableByteArray;

public final class CeaUtil {
    private CeaUtil() {
    }

    /** An output that takes caption bytes with their time. */
    public interface Sink {
        void sampleData(long timeUs, byte[] data, int offset, int length);
    }

    public static void consume(long presentationTimeUs, ParsableByteArray data, Object[] outputs) {
        consumeCcData(presentationTimeUs, data, outputs);
    }

    public static void consumeCcData(long presentationTimeUs, ParsableByteArray data, Object[] outputs) {
        int length = data.bytesLeft();
        for (Object output : outputs) {
            if (output instanceof Sink) {
                ((Sink) output).sampleData(presentationTimeUs, data.getData(), data.getPosition(), length);
            }
        }
        data.skipBytes(length);
    }
}
