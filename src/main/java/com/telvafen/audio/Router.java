package com.telvafen.audio;

import android.content.Context;
import android.media.AudioManager;

import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;

/**
 * Android audio router API
 */
public class Router implements IRouter
{
	/** This TAG is used in log messages */
	private static final String TAG = Global.tag("audio.Router");

	/** Android audio manager */
	private AudioManager audmgr;

	private Focus ring = new Ring();
	private Focus speech = new Speech();

	/** Bluetooth SCO channel control */
	private Sco sco;

	/**
	 * When SCO drops while on the headset route, falls back to the default route and tells the
	 * subscriber; a drop on any other route is ignored.
	 */
	private Sco.Subscriber scosub = new Sco.Subscriber()
	{
		@Override
		public void OnDrop()
		{
			if (current.headset())
			{
				current = Route.DEFAULT;
				AdjustRoute();
				Notify();
			}
		}
	};

	/**
	 * Route found on the device before this router took over; null means nothing is backed up.
	 */
	private Route backup = null;
	private Route current = Route.DEFAULT;
	private Mode mode = Mode.IDLE;
	private Subscriber subscriber;

	public Router(Context c)
	{
		if (G.D) Log.d(TAG, "creating an instance");

		// initialize fields
		audmgr = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		sco = new Sco(c, scosub);
	}

	/** Apply the current audio route */
	private void AdjustRoute()
	{
		boolean speaker = current == Route.LOUDSPEAKER;
		boolean headset = current == Route.HEADSET;
		Log.d(TAG, String.format("AdjustRoute loudspeaker=%b, headset=%b", speaker, headset));

		audmgr.setSpeakerphoneOn(speaker);
		sco.Switch(headset);
	}

	/** Back up the current route */
	private void Backup()
	{
		Log.d(TAG, "Backup");

		// Only the first backup counts, so a later focus gain cannot overwrite the route to return
		// to with one this router set itself.
		if (backup != null)
			return;

		// backup depending on the current status
		backup = audmgr.isSpeakerphoneOn() ? Route.LOUDSPEAKER
		         : (audmgr.isBluetoothScoOn() ? Route.HEADSET : Route.EARPIECE);

		Log.i(TAG, "backing up the current route: " + backup);
	}

	/** Notify subscriber about the route update */
	private void Notify()
	{
		if (subscriber != null)
			subscriber.Update(current);
	}

	/** Switch to the Idle mode */
	private void Release()
	{
		Log.d(TAG, "Release");

		// switch to the normal mode of Android
		audmgr.setMode(AudioManager.MODE_NORMAL);

		// SCO is stopped before the backed-up route is restored, so the restored SCO flag is not
		// undone by the stop.
		sco.Stop();
		Restore(true);

		// release audio focus
		ring.Release();
		speech.Release();
	}

	/** Restore the audio route */
	private void Restore(boolean reset)
	{
		boolean has_backup = backup != null;
		Log.d(TAG, String.format("Backup apply=%b, has_backup=%b", reset, has_backup));
		if (has_backup)
		{
			if (reset)
			{
				Log.i(TAG, "restoring the previous route: " + backup);

				// restore the previous state
				audmgr.setSpeakerphoneOn(backup.loudspeaker());
				audmgr.setBluetoothScoOn(backup.headset());
			}

			backup = null;
		}
	}

	@Override
	public void Reset()
	{
		Log.d(TAG, "Reset");
		// Switch(IDLE) restores the backup; it is then cleared again in case the mode was already
		// IDLE and nothing ran.
		Switch(Mode.IDLE);
		current = Route.DEFAULT;
		backup = null;
	}

	@Override
	public void Subscribe(Subscriber s)
	{
		if (subscriber == null)
			subscriber = s;
	}

	/** Switch to an audio mode */
	@Override
	public void Switch(Mode m)
	{
		Log.d(TAG, "Switch mode=" + m);

		// Repeating the current mode is a no-op, so focus is never requested twice.
		if (m == mode)
			return;

		mode = m;
		Log.i(TAG, "switching the mode to " + m);

		switch (m)
		{
		case IDLE:
			Release();
			break;
		case RINGING:
			// The new focus is acquired before the other is released, so there is no moment with
			// neither focus held.
			ring.Acquire();
			speech.Release();
			break;
		case SPEAKING:
			speech.Acquire();
			ring.Release();
			break;
		}
	}

	/** Switch to an audio route */
	@Override
	public void Switch(Route r)
	{
		Log.d(TAG, String.format("Switch, current=%s, route=%s", current, r));

		if (current == r)
			return;

		Log.i(TAG, "switching the route to " + r);

		current = r;
		// In IDLE the route is only recorded; it is applied when speech focus is gained.
		if (mode.speaking() || mode.ringing())
			AdjustRoute();

		Notify();
	}

	@Override
	public void Unsubscribe(Subscriber s)
	{
		if (subscriber == s)
			subscriber = null;
	}

	@Override
	public Mode mode()
	{
		return mode;
	}

	@Override
	public Route route()
	{
		return current;
	}

	/**
	 * One audio focus request. acquired follows our request and release; gained follows system
	 * callbacks, so the two can differ.
	 */
	abstract class Focus implements AudioManager.OnAudioFocusChangeListener
	{
		/** An Android audio stream constant */
		private int stream;

		/** Audio focus level */
		private int level;

		/** Is acquired */
		private boolean acquired = false;

		/** Is gained (doesn't imply acquired) */
		private boolean gained = false;

		Focus(int s, int l)
		{
			stream = s;
			level = l;
		}

		/** Acquire the audio focus */
		void Acquire()
		{
			if (!acquired)
			{
				// Request audio focus for the stream at the given level
				acquired = audmgr.requestAudioFocus(this,
					stream,
					level) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

				// gained mirrors the request result here because no focus callback arrives for the
				// grant itself.
				gained = acquired;
				if (gained)
				{
					Log.i(TAG, "focus acquired for the stream " + stream);
					OnGain();
				}
				else
					Log.i(TAG, "failed acquiring the focus for the stream " + stream);
			}
		}

		/** Receive the AUDIOFOCUS_GAIN event */
		public abstract void OnGain();

		/** Receive AUDIOFOCUS_LOSS, AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, and AUDIOFOCUS_LOSS_TRANSIENT events */
		public abstract void OnLoss(boolean transient_loss);

		/** Release the audio focus */
		void Release()
		{
			if (acquired)
			{
				acquired = false;
				// gained is left as it is, so gained() may stay true after a release.
				audmgr.abandonAudioFocus(this);
				Log.i(TAG, "focus released for the stream " + stream);
			}
		}

		/** Is acquired (doesn't imply gained) */
		boolean acquired()
		{
			return acquired;
		}

		/** Is gained (doesn't imply acquired) */
		boolean gained()
		{
			return gained;
		}

		/**
		 * Dispatch audio focus changes
		 *
		 * AUDIOFOCUS_GAIN: the focus is gained<br/>
		 * AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: reported as a transient loss<br/>
		 * AUDIOFOCUS_LOSS, AUDIOFOCUS_LOSS_TRANSIENT: reported as a full loss<br/>
		 *
		 * @param fc Focus change
		 */
		@Override
		public void onAudioFocusChange(int fc)
		{
			Log.i(TAG, "focus status changed (event " + fc + ") for the stream " + stream);

			// Any event other than AUDIOFOCUS_GAIN clears gained, including ones the switch
			// ignores.
			gained = fc == AudioManager.AUDIOFOCUS_GAIN;

			switch (fc)
			{
			case AudioManager.AUDIOFOCUS_GAIN:
				OnGain();
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				OnLoss(true);
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			case AudioManager.AUDIOFOCUS_LOSS:
				OnLoss(false);
				break;
			default:
				break;
			}
		}
	}

	class Ring extends Focus
	{

		Ring()
		{
			// Ringing asks only for a transient focus that lets others duck. On gain the route is
			// backed up; on loss the backup is dropped and the device route is left unchanged.
			super(AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
		}

		@Override
		public void OnGain()
		{
			Backup();
		}

		@Override
		public void OnLoss(boolean transient_loss)
		{
			// Dropping the backup here means the route saved at ring time is never restored later.
			Restore(false);
		}
	}

	class Speech extends Focus
	{
		Speech()
		{
			super(AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		}

		@Override
		public void OnGain()
		{
			// store the current state
			Backup();

			// switch audio into the in-communication mode
			audmgr.setMode(AudioManager.MODE_IN_COMMUNICATION);

			// adjust the current audio route
			AdjustRoute();

			if (subscriber != null)
				subscriber.OnGain();
		}

		@Override
		public void OnLoss(boolean transient_loss)
		{
			// On a duckable loss the backed-up route is kept, so a later gain cannot replace it.
			if (!transient_loss)
				Restore(false);

			// On a duckable loss SCO and the call mode are kept so audio can resume without
			// setting them up again.
			if (!transient_loss)
			{
				// stop the bluetooth sco channel and switch the audio mode into the normal one
				sco.Stop();
				audmgr.setMode(AudioManager.MODE_NORMAL);
			}

			if (subscriber != null)
				subscriber.OnLoss(transient_loss);
		}
	}
}
