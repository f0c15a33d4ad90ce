/*
 * Creates one process-wide Bluetooth helper, chosen by platform level (14, 11, otherwise 8). It
 * prepares reflection in the profile, headset and adapter wrappers, then passes in the context.
 * Subclasses implement register and unregister and report connection changes through the shared
 * listener.
 */
package com.telvafen.syronor.util.bluetooth;

import android.content.Context;

import com.telvafen.syronor.util.Compatibility;

public abstract class BluetoothWrapper {
	protected Context context;
	protected BluetoothChangeListener btChangesListener;

	private static BluetoothWrapper instance;

	protected BluetoothWrapper() {
	}

	public static BluetoothWrapper getInstance(Context context) {
		if (instance == null) {
			// Only the first call builds the instance; later calls return it and ignore their
			// context argument.
			instance = Compatibility.isCompatible(14) ? new BluetoothUtils14() : Compatibility.isCompatible(11) ? new BluetoothUtils11() : new BluetoothUtils8();
			if (instance != null) {
				BluetoothProfileWrapper.getMethods();
				BluetoothHeadsetWrapper.getMethods();
				BluetoothAdapterWrapper.getMethods();

				instance.setContext(context);
			}
		}
		return instance;
	}

	protected void setContext(Context context) {
		this.context = context;
	}

	/**
	 * This must be set before register().
	 */
	public void setBluetoothChangeListener(BluetoothChangeListener listener) {
		this.btChangesListener = listener;
	}

	public abstract void register();

	public abstract void unregister();

	public interface BluetoothChangeListener {
		void Update(boolean status);
	}
}
