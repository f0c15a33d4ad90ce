/*
 * Keeps at most one Android audio stream in solo mode through AudioManager.setStreamSolo,
 * unsoloing the previous stream before soloing a new one. Both methods lock the instance, so the
 * recorded stream and the system call change together.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.media.AudioManager;

/**
 * Keeps a single audio stream in solo mode, cancelling the previous one when switching. */
public class Solo {
	private static final String TAG = Global.tag("Solo");

	private Context m_context = null;
	/**
	 * -1 means that no stream is soloed.
	 */
	private int m_curSoloStream = -1;

	public Solo(Context context) {
		m_context = context;
	}

	/**
	 * Asking for the same stream again does nothing; a negative value only cancels the current
	 * solo.
	 */
	public synchronized void setSolo(int ss) {
		if (ss == m_curSoloStream)
			return;

		cancelSolo();

		if (ss < 0)
			return;
		m_curSoloStream = ss;
		try {
			AudioManager audio = (AudioManager)m_context.getSystemService(Context.AUDIO_SERVICE);
			Log.i(TAG, "Set solo stream " + ss);
			audio.setStreamSolo(ss, true);
		} catch (Throwable e) {
			Log.e(TAG, "setSolo error: " + e);
		}
	}

	public synchronized void cancelSolo() {
		if (m_curSoloStream == -1)
			return;

		int ss = m_curSoloStream;
		// Cleared before the system call, so a failing unsolo does not leave the stream recorded.
		m_curSoloStream = -1;

		try {
			AudioManager audio = (AudioManager)m_context.getSystemService(Context.AUDIO_SERVICE);
			Log.i(TAG, "Set unsolo stream " + ss);
			audio.setStreamSolo(ss, false);
		} catch (Throwable e) {
			Log.e(TAG, "cancelSolo error: " + e);
		}
	}

}
