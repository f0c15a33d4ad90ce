// Stand-in for androidx.media3.exoplayer.source.MediaLoadData (media3, not served here): what a
// media load carries (data type, track type, media times), handed to source event listeners.
package androidx.media3.exoplayer.source;

public final class MediaLoadData {
    public final int dataType;
    public final int trackType;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    public MediaLoadData(int dataType, int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }
}
