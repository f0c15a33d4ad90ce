/*
 * Plays a looping sound from an app resource at low volume on the voice call stream through a
 * single static MediaPlayer. startTweeting first stops any previous player, and both methods lock
 * on the class.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public class Tweeter {

	private static final String TAG = Global.tag("Tweeter");
	private static MediaPlayer m_tweeter = null;

	public synchronized static void startTweeting(Context context) {

		stopTweeting();

		try {
			Uri path = Uri.parse("android.resource://" + context.getPackageName() + "/2131623938");

			m_tweeter = new MediaPlayer();
			m_tweeter.setDataSource(context, path);
			m_tweeter.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			m_tweeter.setLooping(true);
			// 0.1 is a tenth of full volume on each channel.
			m_tweeter.setVolume(0.1f, 0.1f);
			m_tweeter.prepare();
			m_tweeter.start();

		} catch (Exception e) {
			Log.e(TAG, "failed starting tweeting", e);

			// A failure at any step releases the partly set-up player and clears the field.
			stopTweeting();
		}
	}

	public synchronized static void stopTweeting() {
		if (m_tweeter == null)
			return;
		// stop and release each have their own try, so a failing stop still lets release run and
		// the field is cleared.
		try {
			m_tweeter.stop();
		} catch (Exception e) {
		}
		try {
			m_tweeter.release();
		} catch (Exception e) {
		}
		m_tweeter = null;
	}

}
