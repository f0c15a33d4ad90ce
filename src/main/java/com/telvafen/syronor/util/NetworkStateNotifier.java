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

import d9.n2_2;

import h.f_2;

import io.reactivex.rxjava3.core.Observable;

public final class NetworkStateNotifier implements u8.b_2 {

    @TargetApi(21)
    public final class NetworkCallbackHandler extends ConnectivityManager.NetworkCallback {

        public final String tag;

        public NetworkCallbackHandler() {
            tag = f_2.a(NetworkStateNotifier.TAG, ".NetworkCallback");
        }

        @Override // android.net.ConnectivityManager.NetworkCallback
        public void onAvailable(Network network) {
            n2_2.e(tag, "onAvailable");
            updateNetworkState(false);
        }

        @Override // android.net.ConnectivityManager.NetworkCallback
        public void onLost(Network network) {
            n2_2.e(tag, "onLost");
            updateNetworkState(false);
        }

        @Override // android.net.ConnectivityManager.NetworkCallback
        public void onUnavailable() {
            n2_2.e(tag, "onUnavailable");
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

    public final BroadcastReceiver connectivityReceiver;
    public final Context context;
    public boolean callbackRegistered;

    @TargetApi(21)
    public final NetworkCallbackHandler networkCallback;
    public final Observable<NetworkType> stateObservable;
    public final zb.a_2<NetworkType> stateSubject;

    public boolean started;

    public int networkId;
    public NetworkType state;

    public static final String TAG = s8.a_2.a("NetworkStateNotifier", "suffix", "Dialer.", "NetworkStateNotifier");

    public NetworkStateNotifier(Context context) {
        this.context = context;
        state = NetworkType.NONE;
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context2, Intent intent) {
                updateNetworkState(false);
            }
        };
        stateSubject = zb.a_2.j0();
        networkCallback = new NetworkCallbackHandler();
        final Observable<NetworkType> observeOn = stateSubject.O(ya.b_2.a());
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

    public final void updateNetworkState(boolean force) {
        Context context = this.context;
        Object ignored = y.a_2.a;
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        if (connectivityManager == null) {
            n2_2.c(TAG, "Cannot obtain CONNECTIVITY_SERVICE");
            return;
        }
        NetworkType newState = NetworkType.NONE;
        int newNetworkId = 0;

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities == null) {
                    n2_2.c(TAG, "network is unknown");
                    return;
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    WifiManager wifiManager = context.getSystemService(WifiManager.class);
                    if (wifiManager == null) {
                        n2_2.c(TAG, "Cannot get WifiManager");
                        return;
                    }
                    WifiInfo wifi = wifiManager.getConnectionInfo();
                    newState = NetworkType.WIFI;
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
        if (this.state == newState && this.networkId == newNetworkId && !force) {
            return;
        }
        this.state = newState;
        this.networkId = newNetworkId;
        n2_2.e(TAG, "Network status has changed, state=" + newState + ", networkId=" + newNetworkId);
        stateSubject.h(this.state);
    }

    @Override // u8.b_2
    public void a() {
        n2_2.a(TAG, "release");
        if (!started) {
            n2_2.j(TAG, "multiple stop call");
            return;
        }
        if (ApiFeatures.INSTANCE.isSupported(ApiFeatures.Feature.NetworkCallback)) {
            n2_2.e(TAG, "unregisterCb");
            if (callbackRegistered) {
                Context context = this.context;
                Object ignored = y.a_2.a;
                ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                if (connectivityManager == null) {
                    n2_2.c(TAG, "unregisterCb - Cannot obtain CONNECTIVITY_SERVICE");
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

    @Override // u8.b_2
    public void c() {
        String tag = TAG;
        n2_2.a(tag, "init");
        if (started) {
            n2_2.j(tag, "multiple start call");
            return;
        }
        if (ApiFeatures.INSTANCE.isSupported(ApiFeatures.Feature.NetworkCallback)) {
            n2_2.e(tag, "registerCb");
            Context context = this.context;
            Object ignored = y.a_2.a;
            ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
            if (connectivityManager == null) {
                n2_2.c(tag, "registerCb - Cannot obtain CONNECTIVITY_SERVICE");
            } else {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
                callbackRegistered = true;
            }
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.context.registerReceiver(connectivityReceiver, intentFilter);
        }
        updateNetworkState(true);
        started = true;
    }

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
