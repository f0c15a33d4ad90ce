// Part of the stand-in for androidx.media3.exoplayer.ExoPlayer (AndroidX media3, served only from
// Google's repository): the Player state machine (idle, buffering, ready, ended) over
// android.media.MediaPlayer, telling its listeners on the main thread.
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs one media item through android.media.MediaPlayer as a Player. prepare creates and opens a
 * fresh platform player, and that player's prepared, completion and error callbacks move the state
 * between idle, buffering, ready and ended. Callbacks from a platform player that has since been
 * replaced are dropped by comparing it with mediaPlayer. Each change of state, play or error posts
 * its listener calls to the main thread.
 */
final class MediaPlayerExoPlayer implements ExoPlayer {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private MediaItem mediaItem;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean pauseAtEnd;
    private boolean skipSilence;
    private boolean released;
    private PlaybackException error;
    private SurfaceHolder surfaceHolder;
    private TrackSelectionParameters trackSelectionParameters = TrackSelectionParameters.DEFAULT;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    private boolean handleAudioFocus;

    MediaPlayerExoPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem item) {
        resetMediaPlayer();
        mediaItem = item;
        setState(STATE_IDLE);
    }

    @Override
    public void clearMediaItems() {
        resetMediaPlayer();
        mediaItem = null;
        setState(STATE_IDLE);
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    /** Opens the current item asynchronously; playback starts once ready if playWhenReady is set. */
    @Override
    public void prepare() {
        if (released || mediaItem == null || mediaItem.localConfiguration == null || state != STATE_IDLE) return;
        error = null;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        setState(STATE_BUFFERING);
        try {
            mp.setDataSource(context, mediaItem.localConfiguration.uri);
            if (surfaceHolder != null) mp.setDisplay(surfaceHolder);
            mp.setAudioAttributes(audioAttributes.toPlatform());
            mp.setOnPreparedListener(p -> {
                if (p != mediaPlayer) return;
                setState(STATE_READY);
                if (playWhenReady) startPlayback();
            });
            mp.setOnCompletionListener(p -> {
                if (p != mediaPlayer) return;
                if (pauseAtEnd) {
                    setPlayWhenReady(false);
                    notifyPlaying();
                } else {
                    setState(STATE_ENDED);
                    notifyPlaying();
                }
            });
            mp.setOnErrorListener((p, what, extra) -> {
                if (p == mediaPlayer) fail(new PlaybackException("MediaPlayer error " + what + "/" + extra, null, PlaybackException.ERROR_CODE_DECODING_FAILED));
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            fail(new PlaybackException("Source error", e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        }
    }

    private void fail(PlaybackException e) {
        resetMediaPlayer();
        error = e;
        setState(STATE_IDLE);
        main.post(() -> {
            for (Listener l : listeners) {
                l.onPlayerErrorChanged(e);
                l.onPlayerError(e);
                l.onEvents(this, new Player.Events(EVENT_PLAYER_ERROR));
            }
        });
    }

    private void startPlayback() {
        if (mediaPlayer != null && state == STATE_READY && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            notifyPlaying();
        }
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean value) {
        if (playWhenReady != value) {
            playWhenReady = value;
            main.post(() -> {
                // Reason 1 is sent for every change, including the pause at the end of an item.
                for (Listener l : listeners) l.onPlayWhenReadyChanged(value, 1);
            });
        }
        if (value) {
            if (state == STATE_ENDED && mediaPlayer != null) {
                mediaPlayer.seekTo(0);
                setState(STATE_READY);
            }
            startPlayback();
        } else if (mediaPlayer != null && state == STATE_READY && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            notifyPlaying();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void stop() {
        resetMediaPlayer();
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        resetMediaPlayer();
        released = true;
        listeners.clear();
        state = STATE_IDLE;
    }

    private void resetMediaPlayer() {
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        if (mp != null) {
            boolean wasPlaying = false;
            try {
                wasPlaying = mp.isPlaying();
            } catch (IllegalStateException ignored) {
            }
            mp.release();
            if (wasPlaying) notifyPlaying();
        }
    }

    @Override
    public void seekTo(long positionMs) {
        // Seeks before the item is ready are dropped here, whereas ExoPlayer keeps the requested
        // position.
        if (mediaPlayer != null && (state == STATE_READY || state == STATE_ENDED)) {
            mediaPlayer.seekTo((int) positionMs);
            if (state == STATE_ENDED) setState(STATE_READY);
        }
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        try {
            return mediaPlayer != null && state == STATE_READY && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null || state == STATE_IDLE || state == STATE_BUFFERING) return 0;
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null || state == STATE_IDLE || state == STATE_BUFFERING) return Long.MIN_VALUE + 1;
        return mediaPlayer.getDuration();
    }

    /** An item is seekable once the platform player knows its duration. */
    @Override
    public boolean isCurrentMediaItemSeekable() {
        return mediaPlayer != null && (state == STATE_READY || state == STATE_ENDED) && mediaPlayer.getDuration() > 0;
    }

    @Override
    public void setAudioAttributes(AudioAttributes attributes, boolean handleAudioFocus) {
        audioAttributes = attributes;
        // The flag is only kept: unlike ExoPlayer, this stub never requests or abandons audio
        // focus.
        this.handleAudioFocus = handleAudioFocus;
        if (mediaPlayer != null) mediaPlayer.setAudioAttributes(attributes.toPlatform());
    }

    @Override
    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    @Override
    public PlaybackException getPlayerError() {
        return error;
    }

    @Override
    public boolean isCommandAvailable(int command) {
        if (released) return false;
        // Every other command reads as available until release, whatever the state, unlike
        // ExoPlayer, which works out each command from the playlist and state.
        return command != COMMAND_GET_TRACKS;
    }

    @Override
    public TrackSelectionParameters getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    @Override
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        trackSelectionParameters = parameters;
    }

    @Override
    public Tracks getCurrentTracks() {
        // Always empty, so no track is ever reported, unlike ExoPlayer.
        return Tracks.EMPTY;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters parameters) {
        playbackParameters = parameters;
        if (mediaPlayer != null && state == STATE_READY && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(parameters.speed).setPitch(parameters.pitch));
            } catch (RuntimeException ignored) {
                // the platform player refused the parameters; they are still reported
            }
        }
    }

    @Override
    public void setPauseAtEndOfMediaItems(boolean pauseAtEndOfMediaItems) {
        pauseAtEnd = pauseAtEndOfMediaItems;
    }

    @Override
    public boolean getPauseAtEndOfMediaItems() {
        return pauseAtEnd;
    }

    @Override
    public void setSkipSilenceEnabled(boolean skipSilenceEnabled) {
        skipSilence = skipSilenceEnabled;
    }

    @Override
    public boolean getSkipSilenceEnabled() {
        return skipSilence;
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        setVideoSurfaceHolder(surfaceView != null ? surfaceView.getHolder() : null);
    }

    @Override
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void clearVideoSurface() {
        setVideoSurfaceHolder(null);
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        List<Listener> copy = new ArrayList<>(listeners);
        main.post(() -> {
            for (Listener l : copy) {
                l.onPlaybackStateChanged(newState);
                l.onEvents(this, new Player.Events(EVENT_PLAYBACK_STATE_CHANGED));
            }
        });
    }

    private void notifyPlaying() {
        boolean playing = isPlaying();
        main.post(() -> {
            for (Listener l : listeners) {
                l.onIsPlayingChanged(playing);
                l.onEvents(this, new Player.Events(EVENT_IS_PLAYING_CHANGED));
            }
        });
    }
}
