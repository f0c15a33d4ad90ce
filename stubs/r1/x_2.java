// Stand-in for the ExoPlayer implementation (androidx.media3.exoplayer.ExoPlayerImpl; Media3, served
// only from Google's repository) under the short name the code gives it: the player built from a
// builder (r1.l_2), here the ExoPlayer stand-in; m is its listener set, whose a adds a listener.
package r1;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class x_2 {
    public final ExoPlayer player;
    public final Listeners m;

    public x_2(l_2 builder) {
        this.player = new ExoPlayer.Builder(builder.context).build();
        this.m = new Listeners(player);
    }

    /** The player's listener set. */
    public static final class Listeners {
        private final ExoPlayer player;

        Listeners(ExoPlayer player) {
            this.player = player;
        }

        public void a(Player.Listener listener) {
            player.addListener(listener);
        }
    }
}
