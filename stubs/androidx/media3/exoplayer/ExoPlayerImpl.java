// Stand-in for the ExoPlayer implementation (androidx.media3.exoplayer.ExoPlayerImpl; Media3, served
// only from Google's repository): the player built from an ExoPlayer.Builder, here the ExoPlayer
// stand-in; listeners is its listener set, whose add adds a listener.
package androidx.media3.exoplayer;

import androidx.media3.common.Player;

public final class ExoPlayerImpl {
    public final ExoPlayer player;
    public final Listeners listeners;

    public ExoPlayerImpl(ExoPlayer.Builder builder) {
        this.player = new ExoPlayer.Builder(builder.context).build();
        this.listeners = new Listeners(player);
    }

    /** The player's listener set. */
    public static final class Listeners {
        private final ExoPlayer player;

        Listeners(ExoPlayer player) {
            this.player = player;
        }

        public void add(Player.Listener listener) {
            player.addListener(listener);
        }
    }
}
