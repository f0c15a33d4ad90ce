/*
 * Routes Android audio focus changes to one of two targets, chosen by kind. With kind 0 the target
 * is a Refreshable. The change is logged at Info under the shared tag; a gain then refreshes the
 * target, and any other change reports an error unless the target is still active. Any other kind
 * treats the target as an AudioFocusManager and maps each change to state and mode updates on it.
 */
package app.audio;

import android.media.AudioManager;
import android.util.Log;

import com.telvafen.syronor.Logger;

import app.desktop.AppLog;
import app.desktop.LogLevel;
import app.ui.fragments.AudioFocusManager;
import events.Refreshable;
import app.format.Formatter;
import util.StringFormatter;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	/**
	 * A value of 0 selects the Refreshable path and every other value the AudioFocusManager path.
	 * The target must match that type, or the cast in onAudioFocusChange throws
	 * ClassCastException.
	 */
	public final int kind;
	public final Object target;

	public AudioFocusListener(int kind_, Object target_) {
		kind = kind_;
		target = target_;
	}

	@Override
	public final void onAudioFocusChange(int focusChange) {
		var target = this.target;
		switch (kind) {
			case 0: {
				var focusGrantedClb = (Refreshable) target;
				var tag = AudioFocusConstants.TAG;
				var level = LogLevel.Info;
				// The focus name is worked out only when a message will be written. The app-wide
				// minimum level is checked first, then the logger's own level; with no logger the
				// message goes to Android's Log.
				if (AppLog.minLevel.compareTo(level) <= 0) {
					Logger logger = AppLog.logger;
					var name = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
					if (logger != null) {
						if (logger.level.compareTo(level) <= 0) {
							// CAN_DUCK keeps the preset name, and an unknown value becomes text
							// holding the raw number.
							switch (focusChange) {
								case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
									break;
								case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
									name = "AUDIOFOCUS_LOSS_TRANSIENT";
									break;
								case AudioManager.AUDIOFOCUS_LOSS:
									name = "AUDIOFOCUS_LOSS";
									break;
								case AudioManager.AUDIOFOCUS_GAIN:
									name = "AUDIOFOCUS_GAIN";
									break;
								default:
									name = StringFormatter.concatInt("unknown focus change constant(", focusChange, ")");
									break;
							}
							logger.sink.log(level, tag, StringFormatter.concat("focus change - ", name));
						}
					}
					else {
						switch (focusChange) {
							case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
								break;
							case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
								name = "AUDIOFOCUS_LOSS_TRANSIENT";
								break;
							case AudioManager.AUDIOFOCUS_LOSS:
								name = "AUDIOFOCUS_LOSS";
								break;
							case AudioManager.AUDIOFOCUS_GAIN:
								name = "AUDIOFOCUS_GAIN";
								break;
							default:
								name = StringFormatter.concatInt("unknown focus change constant(", focusChange, ")");
								break;
						}
						Log.println(Log.INFO, tag, "focus change - " + name);
					}
				}
				if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
					focusGrantedClb.refresh();
				}
				else if (!focusGrantedClb.isActive()) {
					focusGrantedClb.onError(new RuntimeException("audio focus is lost"));
				}
				break;
			}
			default: {
				var manager = (AudioFocusManager) target;
				switch (focusChange) {
					// A full loss sets state -1, abandons focus, then sets mode 1.
					case AudioManager.AUDIOFOCUS_LOSS:
						manager.setState(-1);
						manager.abandon();
						manager.setMode(1);
						break;
					case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
						// ducking only pauses when the request state is 1
						if (manager.request != null && manager.request.state == 1) {
							manager.setState(0);
							manager.setMode(3);
						}
						else {
							manager.setMode(4);
						}
						break;
					case AudioManager.AUDIOFOCUS_GAIN:
						manager.setMode(2);
						manager.setState(1);
						break;
					case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
						manager.setState(0);
						manager.setMode(3);
						break;
					default:
						// An unknown change is only passed to the formatter with its value; the
						// manager's state and mode stay as they were.
						Formatter.formatWithLevel("Unknown focus change type: ", focusChange, "AudioFocusManager");
						break;
				}
			}
		}
	}
}
