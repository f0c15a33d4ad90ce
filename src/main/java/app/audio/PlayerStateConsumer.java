/*
 * Logs one kind of player update per instance, chosen by kind: 0 whether seeking is possible, 1
 * the duration, 2 whether a seek is in progress, 3 the playback state, and any other value the
 * position. The first four log at Debug and position at Verbose, under the player's tag. Each goes
 * to the app logger when one is set, else to Android's Log. Nothing else is changed.
 */
package app.audio;

import android.util.Log;

import com.telvafen.syronor.Logger;

import app.desktop.AppLog;
import app.desktop.LogLevel;
import app.format.Formatter;
import io.reactivex.rxjava3.functions.Consumer;

public final class PlayerStateConsumer implements Consumer<Object> {
	// selects which player update is logged
	public final int kind;
	public final ExoAudioPlayer player;

	public PlayerStateConsumer(ExoAudioPlayer player_, int kind_) {
		kind = kind_;
		player = player_;
	}

	@Override
	public final void accept(Object obj) {
		var player = this.player;
		switch (kind) {
			case 0: {
				// The stream must deliver the type that matches kind; a mismatched value throws
				// ClassCastException here.
				var canSeek = (Boolean) obj;
				var tag = player.tag;
				var level = LogLevel.Debug;
				// Logging needs both the app-wide minimum level and, when a logger exists, the
				// logger's own level to be at or below Debug.
				if (AppLog.minLevel.compareTo(level) <= 0) {
					Logger logger = AppLog.logger;
					if (logger != null) {
						if (logger.level.compareTo(level) <= 0) {
							logger.sink.log(level, tag, "can seek - " + canSeek);
						}
					} else {
						Log.println(Log.DEBUG, tag, "can seek - " + canSeek);
					}
				}
				return;
			}
			case 1: {
				var duration = (Long) obj;
				var tag = player.tag;
				var level = LogLevel.Debug;
				if (AppLog.minLevel.compareTo(level) <= 0) {
					Logger logger = AppLog.logger;
					if (logger != null) {
						if (logger.level.compareTo(level) <= 0) {
							logger.sink.log(level, tag, "duration - " + duration);
						}
					} else {
						Log.println(Log.DEBUG, tag, "duration - " + duration);
					}
				}
				return;
			}
			case 2: {
				var isSeeking = (Boolean) obj;
				var tag = player.tag;
				var level = LogLevel.Debug;
				if (AppLog.minLevel.compareTo(level) <= 0) {
					Logger logger = AppLog.logger;
					if (logger != null) {
						if (logger.level.compareTo(level) <= 0) {
							logger.sink.log(level, tag, "is seeking - " + isSeeking);
						}
					} else {
						Log.println(Log.DEBUG, tag, "is seeking - " + isSeeking);
					}
				}
				return;
			}
			case 3: {
				var state = (PlaybackState) obj;
				var tag = player.tag;
				var level = LogLevel.Debug;
				if (AppLog.minLevel.compareTo(level) <= 0) {
					Logger logger = AppLog.logger;
					if (logger != null) {
						if (logger.level.compareTo(level) <= 0) {
							logger.sink.log(level, tag, "playback state - " + state);
						}
					} else {
						Log.println(Log.DEBUG, tag, "playback state - " + state);
					}
				}
				return;
			}
			default: {
				// Any Number is accepted for position and widened to long.
				long position = ((Number) obj).longValue();
				var tag = player.tag;
				var level = LogLevel.Verbose;
				if (AppLog.minLevel.compareTo(level) <= 0) {
					Logger logger = AppLog.logger;
					if (logger != null) {
						if (logger.level.compareTo(level) <= 0) {
							// The logger path builds its text with Formatter.prefixed, while the
							// fallback uses plain concatenation.
							logger.sink.log(level, tag, Formatter.prefixed(position, "position - "));
						}
					} else {
						Log.println(Log.VERBOSE, tag, "position - " + position);
					}
				}
				return;
			}
		}
	}
}
