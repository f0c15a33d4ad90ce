// Stand-in for androidx.media3.exoplayer.analytics.MediaMetricsListener (Media3, served only from
// Google's repository), with the fields the code updates: the pending playback error and the
// dropped and played frame counts.
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.PlaybackException;

public class MediaMetricsListener {
    public PlaybackException pendingPlayerError;
    public int droppedFrames;
    public int playedFrames;
}
