/*
 * Tracks whether a Bluetooth headset is connected and tells subscribed listeners when that
 * changes. The first subscribe starts monitoring: it asks for a HEADSET profile proxy and
 * registers this receiver for connection-state broadcasts. Removing the last listener closes the
 * proxy and unregisters the receiver. Proxy callbacks and broadcasts both go through
 * notifyListeners, which compares each report with the cached connected flag so that listeners
 * hear only real changes.
 */
package com.telvafen.syronor.util.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.util.FeatureProfiles;

import java.util.HashSet;

/**
 * Gives a way to determine if remote bluetooth device is connected and notify about its status changes
 */
public class BluetoothMonitor extends BroadcastReceiver {
    public interface Listener {
        void OnHeadsetConnect(boolean connected);
    }

    /**
     * A set, so subscribing the same listener twice keeps one entry, and one unsubscribe then
     * removes it.
     */
    private final HashSet<Listener> listeners = new HashSet<Listener>();
    private final Context context;
    private boolean connected = false;
    private static final String TAG = Global.tag("BluetoothMonitor");
    private BluetoothAdapter bluetoothAdapter = null;
    private BluetoothHeadset headsetProfile = null;
    private boolean hasProfileProxy = false;
    
    public BluetoothMonitor(Context context) {
        this.context = context;

        // Without the Bluetooth feature the adapter stays null, so start skips the proxy request
        // but still registers the receiver.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            Log.w(TAG, "Bluetooth is not supported");
            return;
        }

        bluetoothAdapter = getAdapter(context);

        if (bluetoothAdapter == null) {
            Log.e(TAG, "Cannot obtain bluetooth adapter");
        }
    }

    @TargetApi(18)
    private BluetoothAdapter getAdapter(Context context) {
        FeatureProfiles featureProfiles = new FeatureProfiles();

        // On API 18 and up the adapter comes from the BluetoothManager system service, otherwise
        // from the default adapter.
        if (featureProfiles.IsAvailable(FeatureProfiles.Feature.BluetoothManager)) {
            BluetoothManager b = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

            if (b != null) {
                return b.getAdapter();
            } else {
                Log.e(TAG, "Cannot obtain bluetooth manager, check permissions");
                return null;
            }
        } else {
            return BluetoothAdapter.getDefaultAdapter();
        }
    }

    /**
     * connected starts false, so a first report of disconnected reaches no listener.
     */
    private void notifyListeners(boolean isConnected) {
        if (connected == isConnected)
            return;

        connected = isConnected;

        Log.d(TAG, "Bluetooth device is " + (connected ? "connected" : "disconnected"));

        for (Listener l : listeners) {
            l.OnHeadsetConnect(connected);
        }
    }

    private final BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                headsetProfile = (BluetoothHeadset) proxy;

                // With zero connected devices the cached state is left as it is rather than set to
                // disconnected.
                if (headsetProfile.getConnectedDevices().size() > 0) {
                    notifyListeners(true);
                }
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                headsetProfile = null;
                notifyListeners(false);
            }
        }
    };

    private void start() {
        Log.d(TAG, "start");

        try {
            // Short-circuits when the adapter is null; if getProfileProxy throws
            // SecurityException, the assignment never happens and the flag keeps its previous
            // value.
            hasProfileProxy = bluetoothAdapter != null
                    && bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.HEADSET);

            if (!hasProfileProxy) {
                Log.e(TAG, "Cannot get bt profile proxy");
            }
        } catch (SecurityException e) {
            Log.e(TAG, "Cannot get bt profile - " + e.getMessage());
        }

        // Registered whatever the proxy outcome, so that stop always has a registration to undo.
        context.registerReceiver(this, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
    }

    private void stop() {
        Log.d(TAG, "stop");

        // headsetProfile is still null here if the service never connected.
        if (hasProfileProxy)
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headsetProfile);

        context.unregisterReceiver(this);
    }

    public boolean isHeadsetConnected() {
        return connected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;

        Bundle extras = intent.getExtras();

        if (extras == null)
            return;

        // If the extra is absent, getInt returns 0, which is not STATE_CONNECTED, so the broadcast
        // counts as a disconnect.
        notifyListeners(extras.getInt(BluetoothHeadset.EXTRA_STATE) == BluetoothProfile.STATE_CONNECTED);
    }

    public void subscribe(Listener listener) {
        // Checked before the add; otherwise the first subscriber would find the set non-empty and
        // monitoring would never start.
        if (listeners.isEmpty())
            start();

        listeners.add(listener);
    }

    public void unsubscribe(Listener listener) {
        listeners.remove(listener);

        // Monitoring stops when the last listener leaves.
        if (listeners.isEmpty())
            stop();
    }
}
