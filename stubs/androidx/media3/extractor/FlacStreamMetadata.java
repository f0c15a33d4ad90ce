// Stand-in for androidx.media3.extractor.FlacStreamMetadata (media3, not served here): a FLAC
// stream's sample rate and its total number of samples.
package androidx.media3.extractor;

public final class FlacStreamMetadata {
    public final int sampleRate;
    public final long totalSamples;

    public FlacStreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
