/*
 * Plays the phone's call signals: a looping ringtone with repeating vibration, short beeps with an
 * optional buzz, and a delayed dial tone. The dial and beep tone generators are created and
 * released on a private "Tone player" HandlerThread. Delayed starts and releases queue there in
 * order, and the object's monitor guards the generator fields. startRinging always calls
 * stopRinging first. It then tries a looping MediaPlayer on the ring stream and falls back to a
 * Ringtone when that player fails or is not playing.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;

import java.io.IOException;

public class Ringer {
	private static final String TAG = Global.tag("Ringer");
	/**
	 * Vibrator pattern with no initial wait, 1000 ms on and 1000 ms off; startRinging passes
	 * repeat index 1, so the on/off pair loops until cancel().
	 */
	private static final long VIBRATE_PATTERN[] = new long[]{0, 1000, 1000};

	
	/**
	 * Runs on the tone thread; the check skips creating a second generator if one already exists,
	 * at volume 100 on the DTMF stream.
	 */
	private Runnable m_dialToneStartRunnable = new Runnable() {
		public void run() {
			synchronized(Ringer.this) {
				if(m_dialToneGen!=null)
					return;
			}
			
			try {
				m_dialToneGen = new ToneGenerator(AudioManager.STREAM_DTMF, 100);
				m_dialToneGen.startTone(ToneGenerator.TONE_SUP_DIAL);
			}
			catch(Exception e) {
        e.printStackTrace();
			}
		}
	};

	/**
	 * Stop and release each swallow their own exceptions, so a failed stop still releases, and the
	 * field is cleared so a later startDialTone can build a new generator.
	 */
	private Runnable m_dialToneEndRunnable = new Runnable() {
		public void run() {
			synchronized(Ringer.this) {
				if(m_dialToneGen==null)
					return;
			}
      try {
        m_dialToneGen.stopTone();
      }
      catch(Exception e){}
      try {
        m_dialToneGen.release();
      }
      catch(Exception e){}
      m_dialToneGen = null;
		}
	};

	
	private Context m_context = null;
	private MediaPlayer m_mediaPlayerRing = null;
	private MediaPlayer m_mediaPlayerVoice = null;
	private Ringtone m_ringtone = null;
	private Vibrator m_vibrator = null;
	private ToneGenerator m_dialToneGen = null;
	private ToneGenerator m_beepToneGen = null;
	private int m_beepSerial = 0;

	private final HandlerThread m_tonePlayerThread;
	private final Handler m_tonePlayerHandler;

	
	public Ringer(Context context) {
		m_context = context;

		// The thread must be started before getLooper(), which only returns a looper once the
		// thread is running.
		m_tonePlayerThread = new HandlerThread("Tone player");
		m_tonePlayerThread.start();
		m_tonePlayerHandler = new Handler(m_tonePlayerThread.getLooper());
	}

	
	/**
	 * Expects a fresh player; it loads Global.getRington, loops, prepares synchronously and
	 * starts, throwing any failure to the caller, which releases the player.
	 */
	private void _initMediaPlayer(MediaPlayer mp, int streamType) throws IOException {
		mp.setDataSource(m_context, Global.getRington(m_context));
		mp.setAudioStreamType(streamType);
		mp.setLooping(true);
		mp.prepare();
		mp.start();
	}
  
	public void beep() {
		try {
			final int serial;
			synchronized(this) {
				if(m_beepToneGen==null)
					m_beepToneGen = new ToneGenerator(AudioManager.STREAM_ALARM, 30);
				// Plays tone 93 for 200 ms; the generator is released 300 ms after the last beep on the
				// tone thread, leaving 100 ms for the tone to end.
				m_beepToneGen.startTone(93, 200);
				// Each beep bumps the serial, and the delayed release only acts if no later beep
				// came. Example: a beep at 0 ms gets serial 1 and a beep at 150 ms gets 2; the
				// task at 300 ms sees 1≠2 and keeps the generator, and the task at 450 ms releases
				// it.
				serial = ++m_beepSerial;
			}
			
			m_tonePlayerHandler.postDelayed(() -> {
				synchronized(Ringer.this) {
					if(m_beepToneGen!=null && serial==m_beepSerial) {
						try {m_beepToneGen.release();} catch(Exception e) {}
						m_beepToneGen = null;
					}
				}
			}, 300);
		}
		catch(Exception e) {}
		
		// vibrate
		if(Global.getGlobalPrefs(App.Instance).getBoolean("settings.vibrate", true))
			shortVibrate();
	}
	
	public Handler getTonePlayerHandler() {
		return m_tonePlayerHandler;
	}
	
	public void shortVibrate() {
		vibrate(50);
	}
	
	/**
	 * Calls made before the start runnable runs queue it again, but on the single tone thread the
	 * second run finds the generator set and returns.
	 */
	public synchronized void startDialTone() {
		if(m_dialToneGen!=null)
			return;

		Log.i(TAG, "startDialTone");
		// Delayed 200 ms; a stop before this runs removes it from the queue.
		m_tonePlayerHandler.postDelayed(m_dialToneStartRunnable, 200);
 	}
	
	public void startRinging() {
		stopRinging();

		Log.i(TAG, "startRinging");

		try {
			// prepare
      AudioManager aMgr = (AudioManager)m_context.getSystemService(Context.AUDIO_SERVICE);
      if(G.D) Log.d(TAG, "speaker on");
			if(G.D) Log.d(TAG, "audio mode was " + aMgr.getMode());
      
      // The ringer mode and the ringer vibrate setting are read only to decide whether to vibrate
      // below.
      int ringerMode = aMgr.getRingerMode();
      int vibrateSetting = aMgr.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
      if(G.D) Log.d(TAG, "audio mode now " + aMgr.getMode() + ", ringer mode: " + ringerMode + ", vibrate setting: " + vibrateSetting);

      // vibrate
			if(Global.getGlobalPrefs(App.Instance).getBoolean("settings.vibrate", true)) {
        // Vibrates unless the ringer is silent with vibrate not ON; for example, silent mode with
        // VIBRATE_SETTING_ON still vibrates.
        if(vibrateSetting==AudioManager.VIBRATE_SETTING_ON || ringerMode!=AudioManager.RINGER_MODE_SILENT) {
          m_vibrator = (Vibrator)m_context.getSystemService(Context.VIBRATOR_SERVICE);
          if(m_vibrator!=null) 
            m_vibrator.vibrate(VIBRATE_PATTERN, 1);
        }
			}
			
			m_mediaPlayerRing = new MediaPlayer();
			try {
				_initMediaPlayer(m_mediaPlayerRing, AudioManager.STREAM_RING);
			}
			catch(Exception e) {
				Log.e(TAG, "failed starting media player", e);
				try {m_mediaPlayerRing.release();} catch(Exception e2) {}
				m_mediaPlayerRing = null;
			}

			// Fallback: a player that failed or is not playing is dropped, and the shared Ringtone
			// is played instead.
			if(m_mediaPlayerRing==null || !m_mediaPlayerRing.isPlaying()) {
	      if(m_mediaPlayerRing!=null) {
	        try {m_mediaPlayerRing.release();} catch(Exception st) {}
        }
	      m_mediaPlayerRing = null;
					
				if(m_ringtone==null)
					m_ringtone = RingtoneManager.getRingtone(m_context, Global.getRington(m_context));
				m_ringtone.play();
			}
		}
		catch(Exception e) {
			Log.e(TAG, "failed starting ringtone", e);

			// Any failure in the whole sequence releases both players so no half-started player
			// stays referenced.
			if(m_mediaPlayerRing!=null) {
        try {m_mediaPlayerRing.release();} catch(Exception e2) {}
        m_mediaPlayerRing = null;
			}
			
			if(m_mediaPlayerVoice!=null) {
        try {m_mediaPlayerVoice.release();} catch(Exception e2) {}
        m_mediaPlayerVoice = null;
			}
		}
	}

	public synchronized void startTweeting() {
		try {
			Tweeter.startTweeting(m_context);
		}
		catch(Exception e) {
			Log.e(TAG, "failed starting tweeting", e);
		}
	}

	
	/**
	 * Removing the pending start first means a stop inside the 200 ms delay prevents the tone
	 * entirely; the end runnable is posted only if a generator exists.
	 */
	public synchronized void stopDialTone() {
		m_tonePlayerHandler.removeCallbacks(m_dialToneStartRunnable);
		if(m_dialToneGen==null)
			return;

		Log.i(TAG, "stopDialTone");
		m_tonePlayerHandler.post(m_dialToneEndRunnable);
	}
	
	
	public void stopRinging() {
		Log.i(TAG, "stopRinging");

		try {
			// stop vibrating
			if(m_vibrator!=null) {
				m_vibrator.cancel();
				m_vibrator = null;
			}
			
			// stop the ring tone
			if(m_mediaPlayerRing!=null) {
				// startRinging uses either the media player or the Ringtone, so the Ringtone is
				// only stopped when no player was active.
				m_mediaPlayerRing.stop();
				m_mediaPlayerRing.release();
				m_mediaPlayerRing = null;
			} else if(m_ringtone!=null)
				m_ringtone.stop();

			// stop the voice tone
			if(m_mediaPlayerVoice!=null) {
				m_mediaPlayerVoice.stop();
				m_mediaPlayerVoice = null;
			}
		}
		catch(Exception e) {
      Log.e(TAG, "failed stopping ringtone", e);
    }
		finally {
	    // Cleared even after an exception, so the next startRinging fetches a fresh Ringtone.
	    m_ringtone = null;
		}
	}
	
	public synchronized void stopTweeting() {
		try {
			Tweeter.stopTweeting();
		}
		catch(Exception e) {
			Log.e(TAG, "failed stop tweeting", e);
		}
	}
	
	/**
	 * Looks up the Vibrator on every call and does nothing if the service is unavailable.
	 */
	public void vibrate(long ms) {
		Vibrator v = (Vibrator) m_context.getSystemService(Context.VIBRATOR_SERVICE);
		if(G.D) Log.d(TAG, "vibrate ms = " + ms + ", vibrator valid: " + (v!=null));
		if(v!=null)
			v.vibrate(ms);
	}
}
