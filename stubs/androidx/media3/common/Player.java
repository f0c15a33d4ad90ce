// Stand-in for androidx.media3.common.Player (AndroidX media3, served only from Google's repository):
// the player interface the app drives (media item, prepare/play/pause/stop, state, listeners).
package androidx.media3.common;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int COMMAND_PLAY_PAUSE = 1;
    int COMMAND_PREPARE = 2;
    int COMMAND_STOP = 3;
    int COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM = 5;
    int COMMAND_GET_CURRENT_MEDIA_ITEM = 16;
    int COMMAND_SET_MEDIA_ITEM = 31;
    int COMMAND_CHANGE_MEDIA_ITEMS = 20;
    int COMMAND_RELEASE = 32;
    int COMMAND_SET_TRACK_SELECTION_PARAMETERS = 29;
    int COMMAND_GET_TRACKS = 30;

    int EVENT_PLAYBACK_STATE_CHANGED = 4;
    int EVENT_IS_PLAYING_CHANGED = 7;
    int EVENT_PLAYER_ERROR = 10;
    int EVENT_AVAILABLE_COMMANDS_CHANGED = 13;

    /** The events (EVENT_*) that one change of the player brought, handed to onEvents together. */
    final class Events {
        private final java.util.Set<Integer> events = new java.util.HashSet<>();

        public Events(int... events) {
            for (int e : events) this.events.add(e);
        }

        public boolean contains(int event) {
            return events.contains(event);
        }

        public int size() {
            return events.size();
        }
    }

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlayerErrorChanged(PlaybackException error) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        /** Called after the single callbacks of a change, with every event it brought. */
        default void onEvents(Player player, Events events) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void clearMediaItems();

    MediaItem getCurrentMediaItem();

    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    int getPlaybackState();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    /** The duration of the current content; without ads it is the duration. */
    default long getContentDuration() {
        return getDuration();
    }

    /** Whether the current item can be seeked in. */
    boolean isCurrentMediaItemSeekable();

    PlaybackException getPlayerError();

    boolean isCommandAvailable(int command);

    TrackSelectionParameters getTrackSelectionParameters();

    void setTrackSelectionParameters(TrackSelectionParameters parameters);

    Tracks getCurrentTracks();

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters playbackParameters);
}
