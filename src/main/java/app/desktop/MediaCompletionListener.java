/*
 * When a MediaPlayer finishes, logs "media completed" at Debug under Tweeter's tag, then resets
 * Tweeter's shared player if one is set.
 */
package app.desktop;

import android.media.MediaPlayer;
import android.util.Log;

import com.telvafen.syronor.Logger;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Uses the same two-stage check as AppLog.log: the global level first, then the configured
        // logger's own level.
        if (AppLog.logLevel.compareTo(LogLevel.Debug) <= 0) {
            Logger logger = AppLog.logger;
            String logTag = Tweeter.logTag;
            // With no configured logger, falls back to the Android log at Log.DEBUG.
            if (logger != null) {
                if (logger.level.compareTo(LogLevel.Debug) <= 0) {
                    logger.sink.log(LogLevel.Debug, logTag, "media completed");
                }
            } else {
                Log.println(Log.DEBUG, logTag, "media completed");
            }
        }
        // MediaPlayer.reset returns Tweeter's shared player to its idle state; a null player is
        // skipped.
        MediaPlayer tweeterPlayer = Tweeter.player;
        if (tweeterPlayer != null) {
            tweeterPlayer.reset();
        }
    }
}
