/*
 * Tracks which kind of network the device is on and publishes each change as a stream. init
 * registers a default-network callback when ApiFeatures reports NetworkCallback support, or a
 * connectivity-change broadcast receiver otherwise, then forces one read. Every callback or
 * broadcast re-runs updateNetworkState, which classifies the active network and emits only when
 * the type or Wi-Fi network id differs from the stored fields, or on a forced read. The fields
 * state, networkId, started and callbackRegistered carry state between calls. release undoes
 * whichever registration init made, and subscribers receive values on RxSchedulers.main.
 */
package com.telvafen.syronor.util;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telvafen.util.ApiFeatures;

import app.desktop.AppLog;
import app.rx.RxSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import startup.Initable;

public final class NetworkStateNotifier implements Initable {

    /**
     * Each callback ignores the Network it is given and re-reads the whole active-network state,
     * passing false so that an unchanged state is not emitted again.
     */
    @TargetApi(21)
    public final class NetworkCallbackHandler extends ConnectivityManager.NetworkCallback {

        public final String tag;

        public NetworkCallbackHandler() {
            tag = NetworkStateNotifier.TAG + ".NetworkCallback";
        }

        @Override // android.net.ConnectivityManager.NetworkCallback
        public void onAvailable(Network network) {
            AppLog.i(tag, "onAvailable");
            updateNetworkState(false);
        }

        @Override // android.net.ConnectivityManager.NetworkCallback
        public void onLost(Network network) {
            AppLog.i(tag, "onLost");
            updateNetworkState(false);
        }

        @Override // android.net.ConnectivityManager.NetworkCallback
        public void onUnavailable() {
            AppLog.i(tag, "onUnavailable");
            updateNetworkState(false);
        }
    }

    public enum NetworkType {
        NONE,
        WIFI,
        ETHERNET,
        MOBILE,
        OTHER
    }

    /**
     * Registered only on the path where network callbacks are not supported, and unregistered on
     * the same path in release.
     */
    public final BroadcastReceiver connectivityReceiver;
    public final Context context;
    /**
     * Set only after registerDefaultNetworkCallback succeeds, so release unregisters only a
     * callback that was actually registered.
     */
    public boolean callbackRegistered;

    @TargetApi(21)
    public final NetworkCallbackHandler networkCallback;
    public final Observable<NetworkType> stateObservable;
    /**
     * Created without an initial value, so subscribers see nothing until the first emission. After
     * that, each new subscriber gets the latest type at once.
     */
    public final BehaviorSubject<NetworkType> stateSubject;

    public boolean started;

    /**
     * The Wi-Fi network id reported by WifiManager, and 0 for every other type.
     */
    public int networkId;
    public NetworkType state;

    public static final String TAG = "Dialer.NetworkStateNotifier";

    public NetworkStateNotifier(Context context) {
        this.context = context;
        state = NetworkType.NONE;
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context2, Intent intent) {
                updateNetworkState(false);
            }
        };
        stateSubject = BehaviorSubject.create();
        networkCallback = new NetworkCallbackHandler();
        // Callback and broadcast threads call onNext directly, so this hop moves delivery to
        // subscribers onto the main scheduler.
        final Observable<NetworkType> observeOn = stateSubject.observeOn(RxSchedulers.main);
        stateObservable = observeOn;
    }

    /** Whether monitoring has started; before that [state] has not been read from the system. */
    public final boolean getInitialized() {
        return started;
    }

    /** Reads the network state now, the same as {@link #updateNetworkState(boolean)}. */
    public final void update(boolean force) {
        updateNetworkState(force);
    }

    /**
     * Reads the active network through ConnectivityManager and stores its type and id. It returns
     * early, with no state change and no emission, when ConnectivityManager, the capabilities or
     * WifiManager cannot be obtained.
     */
    public final void updateNetworkState(boolean force) {
        Context context = this.context;
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        if (connectivityManager == null) {
            AppLog.e(TAG, "Cannot obtain CONNECTIVITY_SERVICE");
            return;
        }
        // These defaults stand when there is no connected active network or no active Network
        // object, so NONE with id 0 means offline.
        NetworkType newState = NetworkType.NONE;
        int newNetworkId = 0;

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities == null) {
                    AppLog.e(TAG, "network is unknown");
                    return;
                }
                // Transports are tested in the order Wi-Fi, ethernet, cellular. A network that
                // reports several transports takes the first that matches.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    WifiManager wifiManager = context.getSystemService(WifiManager.class);
                    if (wifiManager == null) {
                        AppLog.e(TAG, "Cannot get WifiManager");
                        return;
                    }
                    WifiInfo wifi = wifiManager.getConnectionInfo();
                    newState = NetworkType.WIFI;
                    // A move from Wi-Fi network 3 to Wi-Fi network 5 keeps state WIFI, but the id
                    // changes, so the check below still emits.
                    newNetworkId = wifi.getNetworkId();
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    newState = NetworkType.ETHERNET;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    newState = NetworkType.MOBILE;
                } else {
                    newState = NetworkType.OTHER;
                }
            }
        }
        // Suppresses repeat emissions, since the callbacks can fire several times for one real
        // change. force bypasses this check.
        if (this.state == newState && this.networkId == newNetworkId && !force) {
            return;
        }
        this.state = newState;
        this.networkId = newNetworkId;
        AppLog.i(TAG, "Network status has changed, state=" + newState + ", networkId=" + newNetworkId);
        stateSubject.onNext(this.state);
    }

    @Override
    public void release() {
        AppLog.d(TAG, "release");
        // A release before init, or a second release, only logs a warning and changes nothing.
        if (!started) {
            AppLog.w(TAG, "multiple stop call");
            return;
        }
        // Picks the same branch as init by asking ApiFeatures the same question, so it undoes
        // whichever registration was made.
        if (ApiFeatures.INSTANCE.isSupported(ApiFeatures.Feature.NetworkCallback)) {
            AppLog.i(TAG, "unregisterCb");
            if (callbackRegistered) {
                Context context = this.context;
                ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                if (connectivityManager == null) {
                    AppLog.e(TAG, "unregisterCb - Cannot obtain CONNECTIVITY_SERVICE");
                } else {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    callbackRegistered = false;
                }
            }
        } else {
            this.context.unregisterReceiver(this.connectivityReceiver);
        }
        started = false;
    }

    @Override
    public void init() {
        String tag = TAG;
        AppLog.d(tag, "init");
        // A second init without a release in between is ignored, so nothing is registered twice.
        if (started) {
            AppLog.w(tag, "multiple start call");
            return;
        }
        if (ApiFeatures.INSTANCE.isSupported(ApiFeatures.Feature.NetworkCallback)) {
            AppLog.i(tag, "registerCb");
            Context context = this.context;
            ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
            if (connectivityManager == null) {
                AppLog.e(tag, "registerCb - Cannot obtain CONNECTIVITY_SERVICE");
            } else {
                // Follows the system default network, so onAvailable and onLost fire when the
                // default network switches.
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
                callbackRegistered = true;
            }
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.context.registerReceiver(connectivityReceiver, intentFilter);
        }
        // Forced so that the subject always gets a first value. When the device is offline at
        // start, NONE and 0 equal the initial fields, and an unforced read would return without
        // emitting.
        updateNetworkState(true);
        started = true;
    }

    /**
     * Before init, the state is read on each call because no callback keeps it current. After
     * init, the value cached by the callbacks is used.
     */
    public final boolean isConnected() {
        if (!started) {
            updateNetworkState(false);
        }
        return state != NetworkType.NONE;
    }

    public final Observable<NetworkType> getStateObservable() {
        return stateObservable;
    }

    /** The network state stream under the name the wizard reads it by ({@code networkState}). */
    public final Observable<NetworkType> getNetworkState() {
        return stateObservable;
    }

    /**
     * The kind of connection under the name the UI listeners (IUiNotification.onNetworkStateChange)
     * take it by; the same kinds as {@link NetworkType}.
     */
    public enum NetworkState {
        NONE,
        WIFI,
        ETHERNET,
        MOBILE,
        OTHER
    }
}
