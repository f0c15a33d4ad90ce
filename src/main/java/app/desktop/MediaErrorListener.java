/*
 * MediaPlayer error listener whose type picks the log level and tag: type 0 logs at Error under
 * RingtoneLoop's tag, and every other type at Warning under Tweeter's tag. A message is written
 * only if the global AppLog level allows it. It goes through the configured logger when one
 * exists, otherwise through Android's Log.
 */
package app.desktop;

import android.media.MediaPlayer;
import android.util.Log;

import app.dispatch.MiscUtilsKt;
import com.telvafen.syronor.Logger;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final int type;

    public MediaErrorListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        switch (type) {
            case 0: {
                LogLevel priority = LogLevel.Error;
                // The global level check comes first; a configured logger then applies its own
                // level as a second check.
                if (AppLog.logLevel.compareTo(priority) <= 0) {
                    Logger logger = AppLog.logger;
                    String tag = RingtoneLoop.tag;
                    // Without a configured logger this falls back to Android's Log.
                    if (logger != null) {
                        if (logger.level.compareTo(priority) <= 0) {
                            String message = MiscUtilsKt.buildFormattedString(what, extra, "media error: ", "(", ")");
                            logger.writer.write(priority, tag, message);
                        }
                    } else {
                        Log.println(Log.ERROR, tag, MiscUtilsKt.buildFormattedString(what, extra, "media error: ", "(", ")"));
                    }
                }
                // Returning false tells MediaPlayer the error was not handled, so its completion
                // listener, if one is set, is called next.
                return false;
            }
            // Every type other than 0 lands here, for example type 1 or -1.
            default: {
                LogLevel priority = LogLevel.Warning;
                if (AppLog.logLevel.compareTo(priority) <= 0) {
                    Logger logger = AppLog.logger;
                    String tag = Tweeter.logTag;
                    if (logger != null) {
                        if (logger.level.compareTo(priority) <= 0) {
                            String message = MiscUtilsKt.buildFormattedString(what, extra, "media error: ", "(", ")");
                            logger.writer.write(priority, tag, message);
                        }
                    } else {
                        Log.println(Log.WARN, tag, MiscUtilsKt.buildFormattedString(what, extra, "media error: ", "(", ")"));
                    }
                }
                return false;
            }
        }
    }
}
