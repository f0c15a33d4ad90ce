// Stand-in for androidx.media3.exoplayer.ExoPlayer (AndroidX media3, served only from Google's
// repository): the Player the app builds; here backed by android.media.MediaPlayer. Its Builder's
// fields are open as the code sets them: mediaSourceFactorySupplier supplies the media source
// factory, buildCalled is set once the player is built.
package androidx.media3.exoplayer;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;

public interface ExoPlayer extends Player {
    void setPauseAtEndOfMediaItems(boolean pauseAtEndOfMediaItems);

    boolean getPauseAtEndOfMediaItems();

    void setVideoSurfaceView(SurfaceView surfaceView);

    void setVideoSurfaceHolder(SurfaceHolder surfaceHolder);

    void clearVideoSurface();

    /** Sets how the audio is played; with handleAudioFocus the player also asks for audio focus. */
    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

    AudioAttributes getAudioAttributes();

    /** Whether silences in the audio are skipped (MediaPlayer plays them; the flag is only kept). */
    void setSkipSilenceEnabled(boolean skipSilenceEnabled);

    boolean getSkipSilenceEnabled();

    final class Builder {
        final Context context;
        public java.util.function.Supplier<Object> mediaSourceFactorySupplier;
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            if (buildCalled) throw new IllegalStateException("build() has already been called");
            buildCalled = true;
            return new MediaPlayerExoPlayer(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }
}
