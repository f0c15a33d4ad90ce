// Stand-in for androidx.media3.exoplayer.DecoderCounters (Media3, served only from Google's
// repository), with the counts the code reads: dropped and rendered output buffers.
package androidx.media3.exoplayer;

public class DecoderCounters {
    public int droppedBufferCount;
    public int renderedOutputBufferCount;
}
