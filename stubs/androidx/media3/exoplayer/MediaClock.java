// Stand-in for androidx.media3.exoplayer.MediaClock (AndroidX media3, served only from Google's
// repository): a playback position source with playback parameters.
package androidx.media3.exoplayer;

import androidx.media3.common.PlaybackParameters;

public interface MediaClock {
    long getPositionUs();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();
}
