/*
 * Tracks Bluetooth SCO audio, but only while the static ENABLED switch is true; otherwise the
 * constructor just stores the context. When enabled, the constructor starts an SCO connection and
 * resolves Bluetooth intent action and extra names by reflection, trying BluetoothAdapter
 * constants first and BluetoothHeadset constants second. It registers a connection receiver only
 * when one matching pair resolves, and a connected event schedules a delayed SCO restart. The
 * query methods combine AudioManager state with a scan of bonded devices for the audio service,
 * and report false on any exception.
 */
package com.telvafen.syronor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import java.lang.reflect.Field;

public class HeadsetHelper
{
	/**
	 * Gates setup: while false, the constructor returns right after storing the context and
	 * release does nothing.
	 */
	private static boolean ENABLED = false;
	private static final String TAG = Global.tag("HeadsetHelper");
	private Context m_context = null;

	private BroadcastReceiver m_scoAudioStateReceiver = null;
	private BroadcastReceiver m_bluetoothStateReceiver = null;
	private BroadcastReceiver m_bluetoothConnStateReceiver = null;

	/**
	 * Resolved at run time by reflection and left null when the platform lacks the field; each
	 * EXTRA name is looked up only after its ACTION name was found.
	 */
	private String m_sBluetoothAdapter_ACTION_CONNECTION_STATE_CHANGED = null;
	private String m_sBluetoothAdapter_EXTRA_CONNECTION_STATE = null;
	private String m_sBluetoothHeadset_ACTION_STATE_CHANGED = null;
	private String m_sBluetoothHeadset_EXTRA_STATE = null;

	public HeadsetHelper(Context context)
	{
		m_context = context;

		if (!ENABLED) return;

		m_scoAudioStateReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				// -100 is the value logged when the intent carries no SCO state extra.
				int scoAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -100);
				Log.i(TAG, "sco state changed: " + scoAudioState);

				setScoOn(true);
			}
		};

		startScoConnection();
		setScoOn(true);

		m_bluetoothConnStateReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				int connState;
				String action = intent.getAction();
				Log.i(TAG, "got action " + action);

				// Each branch reads the extra belonging to its own action; an action matching
				// neither yields -100, so no restart is scheduled.
				if (action.equals(m_sBluetoothAdapter_ACTION_CONNECTION_STATE_CHANGED))
				{
					connState = intent.getIntExtra(m_sBluetoothAdapter_EXTRA_CONNECTION_STATE,
							-100);
				}
				else if (action.equals(m_sBluetoothHeadset_ACTION_STATE_CHANGED))
				{
					connState = intent.getIntExtra(m_sBluetoothHeadset_EXTRA_STATE, -100);
				}
				else
				{
					connState = -100;
				}

				Log.i(TAG, "bluetooth adapter connection state changed: " + connState);
				Log.i(TAG, "bluetooth device available now: " + isBluetoothDeviceAvailable());

				// Both the adapter and the headset extras are compared against
				// BluetoothAdapter.STATE_CONNECTED; any other state only produces the log lines.
				if (connState == BluetoothAdapter.STATE_CONNECTED)
				{
					// Re-enable sco after a short delay once connected.
					Biz.Instance.enqueueTaskDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							Log.i(TAG, "re-enabling bluetooth sco");

							startScoConnection();
							setScoOn(true);
						}
					}, 2000);
				}
			}
		};

		// Becomes false when neither constant pair resolves, and the connection receiver is then
		// never registered.
		boolean intentFilterOk = true;

		IntentFilter bluetoothConnStateIntentFilter = new IntentFilter();
		m_sBluetoothAdapter_ACTION_CONNECTION_STATE_CHANGED = _getStaticStringField(
				BluetoothAdapter.class, "ACTION_CONNECTION_STATE_CHANGED");
		if (m_sBluetoothAdapter_ACTION_CONNECTION_STATE_CHANGED != null)
		{
			m_sBluetoothAdapter_EXTRA_CONNECTION_STATE = _getStaticStringField(
					BluetoothAdapter.class, "EXTRA_CONNECTION_STATE");
		}

		// Checking the EXTRA name alone suffices, since it is only looked up once the ACTION name
		// exists.
		if (m_sBluetoothAdapter_EXTRA_CONNECTION_STATE != null)
		{
			bluetoothConnStateIntentFilter
					.addAction(m_sBluetoothAdapter_ACTION_CONNECTION_STATE_CHANGED);
			Log.i(TAG, "Use new API for tracking bluetooth state");
		}
		else
		{
			// Use the older API.
			try
			{
				Class<?> c = Class.forName("android.bluetooth.BluetoothHeadset");
				m_sBluetoothHeadset_ACTION_STATE_CHANGED = _getStaticStringField(c,
						"ACTION_STATE_CHANGED");
				if (m_sBluetoothHeadset_ACTION_STATE_CHANGED != null)
				{
					m_sBluetoothHeadset_EXTRA_STATE = _getStaticStringField(c, "EXTRA_STATE");
				}

				if (m_sBluetoothHeadset_EXTRA_STATE != null)
				{
					bluetoothConnStateIntentFilter.addAction(m_sBluetoothHeadset_ACTION_STATE_CHANGED);
					Log.i(TAG, "Fall back to older bluetooth tracking API, ACTION_STATE_CHANGED = "
							+ m_sBluetoothHeadset_ACTION_STATE_CHANGED);
				}
				else
					intentFilterOk = false;
			}
			catch (Throwable ex)
			{
				Log.i(TAG, "failed to get BluetoothHeadset class");
				intentFilterOk = false;
			}
		}

		if (intentFilterOk)
		{
			context.registerReceiver(m_bluetoothConnStateReceiver, bluetoothConnStateIntentFilter);
		}
	}

	/**
	 * Returns the value of a public static String field, or null when the field is missing, not a
	 * String or unreadable, because every Throwable is caught; get(null) works since no instance
	 * is needed for a static field.
	 */
	private static String _getStaticStringField(Class<?> c, String sFieldName)
	{
		try
		{
			Field f;
			f = c.getField(sFieldName);
			return (String) f.get(null);
		}
		catch (Throwable ex)
		{
			return null;
		}
	}

	private AudioManager _getAudioManager()
	{
		return (AudioManager) m_context.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * True only when an adapter exists, reports STATE_ON, is enabled, and some bonded device
	 * advertises the AUDIO service; getDefaultAdapter gives null on hardware without Bluetooth.
	 */
	private static boolean isBluetoothDeviceAvailable()
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null) return false;
		if (adapter.getState() != BluetoothAdapter.STATE_ON) return false;
		if (!adapter.isEnabled()) return false;

		for (BluetoothDevice device : adapter.getBondedDevices())
		{
			// Exclude devices that aren't 'bonded'
			if (device.getBondState() != BluetoothDevice.BOND_BONDED) continue;

			// Query a BluetoothClass from the device.
			BluetoothClass btClass = device.getBluetoothClass();
			Log.i(TAG, device.getName() + " (" + btClass.getMajorDeviceClass() + "/"
					+ btClass.getDeviceClass() + "): "
					+ btClass.hasService(BluetoothClass.Service.AUDIO));

			if (btClass.hasService(BluetoothClass.Service.AUDIO)) return true;
		}

		return false;
	}

	/**
	 * Needs both AudioManager support for SCO outside a call and an audio-capable bonded device;
	 * any exception reports false.
	 */
	public boolean isScoAvailable()
	{
		try
		{
			boolean isScoAvailable = false;

			AudioManager audioManager = _getAudioManager();
			if (audioManager.isBluetoothScoAvailableOffCall() && isBluetoothDeviceAvailable())
			{
				isScoAvailable = true;
			}

			Log.i(TAG, "isScoAvailable: " + isScoAvailable);
			return isScoAvailable;
		}
		catch (Throwable ex)
		{
			Log.e(TAG, "failed checking bluetooth sco", ex);
			return false;
		}
	}

	public boolean isScoOn()
	{
		try
		{
			AudioManager audioManager = _getAudioManager();

			boolean isScoOn = audioManager.isBluetoothScoOn();
			Log.i(TAG, "isScoOn: " + isScoOn);
			// An active SCO flag still gives false when isScoAvailable fails, for example with no
			// audio-capable bonded device.
			return isScoOn && isScoAvailable();
		}
		catch (Throwable ex)
		{
			Log.e(TAG, "failed getting bluetooth sco", ex);
			return false;
		}
	}

	/**
	 * Unregisters only the SCO audio state receiver, not the connection receiver; unregistering
	 * one never registered throws, which is caught and logged.
	 */
	public void release()
	{
		if (!ENABLED) return;

		try
		{
			m_context.unregisterReceiver(m_scoAudioStateReceiver);
		}
		catch (Throwable e)
		{
			Log.i(TAG, "failed to unregister receiver: " + e);
		}
	}

	/**
	 * Declared after the constructor yet initialised before its body runs, as Java runs field
	 * initialisers first, so the constructor's startScoConnection call sees it.
	 */
	private IntentFilter m_scoAudioStateIntentFilter = new IntentFilter(
			AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);

	public void setScoOn(boolean bOn)
	{
		Log.e(TAG, "failed setting bluetooth sco");
	}

	public void startScoConnection()
	{
		try
		{
			// Unregistering first stops the receiver being registered twice on repeated calls,
			// such as the delayed restart.
			release();

			m_context.registerReceiver(m_scoAudioStateReceiver, m_scoAudioStateIntentFilter);

			Log.i(TAG, "startScoConnection");
			_getAudioManager().startBluetoothSco();
		}
		catch (Throwable ex)
		{
			Log.e(TAG, "failed starting bluetooth sco connection", ex);
		}
	}

	public void stopScoConnection()
	{
		try
		{
			Log.i(TAG, "stopScoConnection");
			_getAudioManager().stopBluetoothSco();
		}
		catch (Throwable ex)
		{
			Log.e(TAG, "failed stopping bluetooth connection", ex);
		}
	}
}
