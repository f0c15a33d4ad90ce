/*
 * Pauses or resumes the wrapped ExoAudioPlayer's inner player. It first logs "pause" or "resume"
 * at Debug under the player's tag, through the app logger when one is set and through Android's
 * Log otherwise.
 */
package app.audio;

import android.util.Log;

import com.telvafen.syronor.Logger;

import app.desktop.AppLog;
import app.desktop.LogLevel;
import functions.Task;

public final class PauseResumeRunnable implements Task {
	// 0 pauses the player, any other value resumes it
	public final int kind;
	public final ExoAudioPlayer player;

	public PauseResumeRunnable(ExoAudioPlayer player_, int kind_) {
		kind = kind_;
		player = player_;
	}

	@Override
	public final void run() {
		var player = this.player;
		switch (kind) {
			case 0: {
				var level = LogLevel.Debug;
				// Both checks must pass: the app-wide minimum level first, then the logger's own
				// level.
				if (AppLog.minLevel.compareTo(level) <= 0) {
					Logger logger = AppLog.logger;
					var tag = player.tag;
					if (logger != null) {
						if (logger.level.compareTo(level) <= 0) {
							logger.sink.log(level, tag, "pause");
						}
					} else {
						Log.println(Log.DEBUG, tag, "pause");
					}
				}
				// The log line comes before the call, so it is written even if pause throws.
				player.player.pause();
				return;
			}
			default: {
				var level = LogLevel.Debug;
				if (AppLog.minLevel.compareTo(level) <= 0) {
					Logger logger = AppLog.logger;
					var tag = player.tag;
					if (logger != null) {
						if (logger.level.compareTo(level) <= 0) {
							logger.sink.log(level, tag, "resume");
						}
					} else {
						Log.println(Log.DEBUG, tag, "resume");
					}
				}
				player.player.play();
				return;
			}
		}
	}
}
