/*
 * Holds the log tag shared by the audio focus listener code.
 */
package app.audio;

abstract public class AudioFocusConstants {
	public static final String TAG = "ZephyrTalk.".concat("AudioFocusMgr");
}
