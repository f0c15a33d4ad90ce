/*
 * Tracks whether an audio-capable Bluetooth device is connected and reports each change to the
 * listener set on BluetoothWrapper. setContext supplies the adapter and looks up hidden
 * BluetoothDevice methods by reflection. register then subscribes one receiver to adapter, ACL and
 * headset broadcasts; below API 11 it also opens a headset service whose listener replays headsets
 * that are already connected. All of these feed _connected and _disconnected, which keep a map of
 * devices keyed by address. Update(true) is sent when the first good device arrives, and
 * Update(false) when the map empties or the adapter turns off.
 */
package com.telvafen.syronor.util.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.ParcelUuid;

import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor.util.Compatibility;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

@TargetApi(8)
public class BluetoothUtils8 extends BluetoothWrapper {
	private static final String TAG = Global.tag("BT8");

	private interface BluetoothProfile {
		// literals unknown in android 2.2
		public static final String EXTRA_STATE = "android.bluetooth.profile.extra.STATE";
	}

	/**
	 * These action names are written as plain strings, like the BluetoothProfile literals;
	 * register() subscribes the receiver to each of them.
	 */
	private static final String AudioManager_ACTION_SCO_AUDIO_STATE_UPDATED = "android.media.ACTION_SCO_AUDIO_STATE_UPDATED";
	private static final String BluetoothHeadset_ACTION_AUDIO_STATE_CHANGED = "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED";
	private static final String BluetoothHeadset_ACTION_CONNECTION_STATE_CHANGED = "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED";
	private static final String BluetoothHeadset_ACTION_VENDOR_SPECIFIC_HEADSET_EVENT = "android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT";

	/**
	 * Compared against EXTRA_STATE of an audio-state broadcast; only this value clears
	 * m_isBluetoothOn.
	 */
	private static final int BluetoothHeadset_STATE_AUDIO_DISCONNECTED = 10;

	private AudioManager m_audioManager;
	/**
	 * A single receiver handles all seven registered actions. Only adapter state, ACL connect and
	 * disconnect, and the audio-state action change tracking; the other actions are only logged.
	 */
	private BroadcastReceiver m_mediaStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (G.D) {
				Log.d(TAG, "BT SCO state changed");
			}

			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				// A missing extra defaults to STATE_OFF, so such an intent clears all tracking
				// just as a real power-off would.
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
				if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
					// The old flag is captured before clearing, so Update(false) fires only on a
					// real drop and not on a second off broadcast.
					boolean wasConnected = m_isBluetoothConnected;
					m_connectedDevices.clear();
					m_isBluetoothConnected = false;
					m_isBluetoothOn = false;
					if (wasConnected && btChangesListener != null) {
						btChangesListener.Update(false);
					}
				}

				if (G.D) {
					Log.d(TAG, "got BluetoothAdapter.ACTION_STATE_CHANGED, state: " + state + ", bt connected now: " + m_isBluetoothConnected);
				}
			} else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (G.D) {
					Log.d(TAG, "got ACTION_ACL_CONNECTED " + device);
				}
				_connected(device);
			} else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
				if (G.D) {
					Log.d(TAG, "got ACTION_ACL_DISCONNECT_REQUESTED");
				}
			} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (G.D) {
					Log.d(TAG, "got ACTION_ACL_DISCONNECTED " + device);
				}
				_disconnected(device);
			} else if (BluetoothHeadset_ACTION_AUDIO_STATE_CHANGED.equals(action)) {
				// A missing extra reads as 0, which never matches the disconnected value, so state
				// is left alone.
				int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
				if (G.D) {
					Log.d(TAG, "got BluetoothHeadset_ACTION_AUDIO_STATE_CHANGED, state " + state);
				}
				if (state == BluetoothHeadset_STATE_AUDIO_DISCONNECTED) {
					m_isBluetoothOn = false;
				}
			} else if (BluetoothHeadset_ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
				if (G.D) {
					Log.d(TAG, "got BluetoothHeadset_ACTION_CONNECTION_STATE_CHANGED " + device + ", state " + state);
				}
			} else if (BluetoothHeadset_ACTION_VENDOR_SPECIFIC_HEADSET_EVENT.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
				if (G.D) {
					Log.d(TAG, "got BluetoothHeadset_ACTION_VENDOR_SPECIFIC_HEADSET_EVENT" + device + ", state " + state);
				}
			}
		}
	};

	private BluetoothHeadsetWrapper m_btHeadset;
	/**
	 * When the headset service connects, each bonded device it reports as connected goes through
	 * _connected, which still applies the _isGoodDevice filter. This catches headsets that were
	 * already connected before register ran.
	 */
	private BluetoothHeadsetWrapper.ServiceListenerWrapper m_bluetoothHeadsetServiceListener = new BluetoothHeadsetWrapper.ServiceListenerWrapper() {
		public void onServiceConnected() {
			if (G.D) {
				Log.d(TAG, "onServiceConnected");
			}
			Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
			for (BluetoothDevice device : pairedDevices) {
				if (m_btHeadset.isConnected(device)) {
					_connected(device);
				}
			}
		}

		public void onServiceDisconnected() {
		}
	};

	/**
	 * This is the fallback RFCOMM service UUID, used when the SDP lookup in _connect is
	 * unavailable or fails.
	 */
	private static final UUID MY_UUID_INSECURE = UUID.fromString("EB31ECA4-E49C-4091-A50B-CF4E66CCF435");

	protected BluetoothAdapter bluetoothAdapter;
	protected BluetoothAdapterWrapper bluetoothAdapterWrapper;

	/**
	 * Set by _getMethods; _connect attempts SDP only when both fields are non-null.
	 */
	private Method m_bluetoothDevice_fetchUuidsWithSdpMethod = null;
	private Method m_bluetoothDevice_getUuidsMethod = null;

	private boolean m_targetBt = false;
	private boolean m_isBluetoothConnected = false;
	private boolean m_isBluetoothOn = false;

	/**
	 * Keyed by address, so a device reported twice (by ACL broadcast and by the headset service)
	 * is counted once.
	 */
	private Map<String, BluetoothDevice> m_connectedDevices = new HashMap<String, BluetoothDevice>();

	/**
	 * Devices that fail _isGoodDevice change nothing. The flag is true only when the map was empty
	 * before this put. For example, with {A} already stored, a repeat of A or a new B sends no
	 * Update.
	 */
	protected void _connected(BluetoothDevice device) {
		boolean connectedBefore = false;

		if (_isGoodDevice(device)) {
			connectedBefore = m_connectedDevices.isEmpty() && btChangesListener != null;

			m_connectedDevices.put(device.getAddress(), device);
			m_isBluetoothConnected = true;

			if (connectedBefore) {
				btChangesListener.Update(true);
			}
		}

		if (G.D) {
			Log.d(TAG, "device connected: " + device + ", bt connected now: " + m_isBluetoothConnected);
		}
	}

	private void _disconnected(BluetoothDevice device) {
		// Removing an address that is not in the map is harmless; Update(false) is sent only when
		// this disconnect ends a tracked connection.
		m_connectedDevices.remove(device.getAddress());

		if (m_connectedDevices.isEmpty()) {
			boolean wasConnected = m_isBluetoothConnected;
			m_isBluetoothConnected = false;
			m_isBluetoothOn = false;
			// Like _connected, this checks btChangesListener for null.
			if (wasConnected && btChangesListener != null) {
				btChangesListener.Update(false);
			}
		}

		if (G.D) {
			Log.d(TAG, "device disconnected: " + device + ", bt connected now: " + m_isBluetoothConnected);
		}
	}

	/**
	 * The lookup is cached: once getUuids is found, later calls return true at once. If only
	 * fetchUuidsWithSdp resolves, getUuids stays null and the next call tries again. setContext
	 * ignores the return value, and _connect checks the fields instead.
	 */
	private boolean _getMethods() {
		if (m_bluetoothDevice_getUuidsMethod != null) {
			return true;
		}

		try {
			m_bluetoothDevice_fetchUuidsWithSdpMethod = BluetoothDevice.class.getMethod("fetchUuidsWithSdp");
			m_bluetoothDevice_getUuidsMethod = BluetoothDevice.class.getMethod("getUuids");
		} catch (Exception e) {
			Log.e(TAG, "Couldn't get methods: ", e);
			return false;
		}
		return true;
	}

	/**
	 * A null class is rejected. A device offering the RENDER service is accepted whatever its
	 * device class; otherwise only hands-free, car audio or wearable headset classes pass.
	 */
	private static boolean _isGoodDevice(BluetoothDevice device) {
		boolean result = false;

		BluetoothClass bluetoothClass = device.getBluetoothClass();
		Log.i(TAG, "isGoodDevice: bluetoothClass = " + bluetoothClass);
		if (bluetoothClass == null) {
			return false;
		}

		if (bluetoothClass.hasService(BluetoothClass.Service.RENDER)) {
			return true;
		}

		int deviceClass = bluetoothClass.getDeviceClass();
		Log.i(TAG, "isGoodDevice: deviceClass = " + deviceClass);
		result = (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE) || (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO) ||
				(deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET);

		return result;
	}

	/**
	 * Does nothing when there is no adapter or it is disabled; otherwise each bonded good device
	 * is handed to _connect.
	 */
	private void _checkDevices() {
		if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
			return;
		}

		Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
		for (BluetoothDevice d : pairedDevices) {
			if (_isGoodDevice(d)) {
				_connect(d);
			}
		}
	}

	/**
	 * synchronized guards only the scheduling; the socket work runs on the AsyncTask thread.
	 * onPostExecute then calls _connected on the main thread, but only if the connect succeeded.
	 */
	private synchronized void _connect(final BluetoothDevice device) {
		if (G.D) {
			Log.d(TAG, "connect to: " + device);
		}

		if (G.D) {
			Log.d(TAG, "cancel discovery");
		}
		// Discovery is cancelled first because an ongoing scan competes with the RFCOMM connection
		// attempt.
		bluetoothAdapter.cancelDiscovery();

		AsyncTask<Void, Void, Boolean> connectAsyncTask = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				BluetoothSocket socketTemp = null;
				UUID uuidToUse = MY_UUID_INSECURE;

				// When the SDP fetch reports true, the entry at index 2 of the device's UUID list
				// is used. Any exception from reflection or from reading the list keeps the
				// fallback UUID.
				if (m_bluetoothDevice_getUuidsMethod != null && m_bluetoothDevice_fetchUuidsWithSdpMethod != null) {
					if (G.D) {
						Log.d(TAG, "trying to fetch appropriate UUID");
					}
					try {
						boolean result = (Boolean)m_bluetoothDevice_fetchUuidsWithSdpMethod.invoke(device);
						if (result) {
							ParcelUuid[] uuids = (ParcelUuid[])m_bluetoothDevice_getUuidsMethod.invoke(device);
							if (G.D) {
								Log.d(TAG, "got uuids, cnt = " + uuids.length + ": ");
							}
							if (G.D) {
								for (int i = 0; i < uuids.length; i++) {
									if (G.D) {
										Log.d(TAG, "uuid #" + i + ": " + uuids[i]);
									}
								}
							}
							uuidToUse = uuids[2].getUuid();
						}
					} catch (Exception e) {
						if (G.D) {
							Log.d(TAG, "couldn't get uuid: ", e);
						}
					}
				}

				try {
					if (G.D) {
						Log.d(TAG, "creating socket, uuid = " + uuidToUse);
					}
					// If socket creation fails, the task returns false, so no connection is
					// recorded.
					socketTemp = device.createRfcommSocketToServiceRecord(uuidToUse);
				} catch (Exception e) {
					if (G.D) {
						Log.d(TAG, "couldn't create bluetooth socket: ", e);
					}
					return false;
				}
				
				try {
					if (G.D) {
						Log.d(TAG, "connect");
					}

					// connect() blocks until it succeeds or throws; on failure the socket is
					// closed and false is returned.
					socketTemp.connect();
				} catch (IOException e) {
					try {
						socketTemp.close();
					} catch (IOException e2) {
						Log.e(TAG, "unable to close socket during connection failure", e2);
					}
					// connection failed 
					if (G.D) {
						Log.d(TAG, "connect: not connected: " , e);
					}
					return false;
				}
				
				if (G.D) {
					Log.d(TAG, "connect: connected");
				}
				return true;
			}
			
			@Override
			protected void onPostExecute(Boolean result) {
				if (result) {
					_connected(device);
				}
			}
		};
		
		connectAsyncTask.execute();
	}

	/**
	 * True from the first good device until the map empties or the adapter turns off.
	 */
	public boolean canBluetooth() {
		return m_isBluetoothConnected;
	}
	
	/**
	 * setContext must have run first, since context supplies the registration. Each action gets
	 * its own filter on the same receiver, so one unregisterReceiver call removes them all.
	 */
	public void register() {
		if (G.D) {
			Log.d(TAG, "Register BT media receiver");
		}
		
		context.registerReceiver(m_mediaStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		context.registerReceiver(m_mediaStateReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
		context.registerReceiver(m_mediaStateReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED));
		context.registerReceiver(m_mediaStateReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
		context.registerReceiver(m_mediaStateReceiver, new IntentFilter(BluetoothHeadset_ACTION_AUDIO_STATE_CHANGED));
		context.registerReceiver(m_mediaStateReceiver, new IntentFilter(BluetoothHeadset_ACTION_CONNECTION_STATE_CHANGED));
		context.registerReceiver(m_mediaStateReceiver, new IntentFilter(BluetoothHeadset_ACTION_VENDOR_SPECIFIC_HEADSET_EVENT));
		
		// Below API 11 the headset is reached through the service-listener wrapper, and
		// m_btHeadset is kept so unregister can close it.
		if (!Compatibility.isCompatible(11)) {
			m_btHeadset = BluetoothHeadsetWrapper.createByServiceListener(context, m_bluetoothHeadsetServiceListener);
		}
	}

	/**
	 * The adapter is looked up only once. A RuntimeException is logged and leaves bluetoothAdapter
	 * and its wrapper null. _getMethods runs last, so the reflected methods are ready before any
	 * _connect.
	 */
	public void setContext(Context context) {
		super.setContext(context);
		m_audioManager = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);

		if (bluetoothAdapter == null) {
			try {
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				bluetoothAdapterWrapper = new BluetoothAdapterWrapper(bluetoothAdapter);
			} catch (RuntimeException e) {
				Log.w(TAG, "Cant get default bluetooth adapter ", e);
			}
		}

		if (G.D) {
			Log.d(TAG, "SCO on: " + m_audioManager.isBluetoothScoOn() + ", a2dp on: " + m_audioManager.isBluetoothA2dpOn() + ", sco available off call: " + m_audioManager.isBluetoothScoAvailableOffCall());
		}

		_getMethods();
	}

	/**
	 * A failure to unregister, for example when register never ran, is logged rather than thrown.
	 * The headset wrapper is closed and nulled so a later register can create a fresh one.
	 */
	public void unregister() {
		try {
			if (G.D) { 
				Log.d(TAG, "Unregister BT media receiver");
			}
			
			context.unregisterReceiver(m_mediaStateReceiver);
		} catch (Exception e) {
			Log.w(TAG, "Failed to unregister media state receiver", e);
		}
		
		if (m_btHeadset != null) {
			m_btHeadset.close();
			m_btHeadset = null;
		}
	}
}
