/*
 * Holds a WifiManager WifiLock for one Context, preferring high-performance mode when the platform
 * field exists. Acquire and release are synchronized on the instance, so they do not interleave.
 * Failures are logged, not thrown.
 */
package com.telvafen.syronor.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;

import java.lang.reflect.Field;

public class WifiLocker {

    private final static String TAG = Global.tag("WifiLocker");

    private Context m_context = null;
    private WifiManager.WifiLock m_wifiLock = null;

    /**
     * Full mode is the fallback when the reflection lookup in the constructor fails.
     */
    private int m_wifiMode = WifiManager.WIFI_MODE_FULL;

    public WifiLocker(Context context) {
        super();
        m_context = context;

        // use high-performance mode if the platform provides it
        try  {
            Field f = WifiManager.class.getField("WIFI_MODE_FULL_HIGH_PERF");
            // The field is static, so getInt ignores its object argument.
            m_wifiMode = f.getInt(WifiManager.class);
            Log.i(TAG, "got WIFI_MODE_FULL_HIGH_PERF value = " + m_wifiMode);
        } catch (Throwable e) {
            Log.i(TAG, "error getting WIFI_MODE_FULL_HIGH_PERF: " + e);
        }
    }

    private synchronized boolean holdsWifi() {
        return m_wifiLock != null && m_wifiLock.isHeld();
    }

    /**
     * When a lock is already held, no second lock is created.
     */
    public synchronized void acquireWifi() {
        Log.i(TAG, "acquiring WiFi");

        if (holdsWifi()) {
            Log.i(TAG, "acquiring WiFi: already holding");
            return;
        }

        try {
            WifiManager wm = (WifiManager)m_context.getSystemService(Context.WIFI_SERVICE);
            if (wm == null)
                throw new Exception("couldn't obtain WifiManager");
            m_wifiLock = wm.createWifiLock(m_wifiMode, "com.3cx.3cxphone");
            if (m_wifiLock == null)
                throw new Exception("couldn't create wifi lock");
            // With reference counting off, one release frees the lock however many acquire calls
            // were made.
            m_wifiLock.setReferenceCounted(false);
            m_wifiLock.acquire();
            if (G.D)
                Log.d(TAG, "WiFi locked");
        } catch (Throwable t) {
            Log.e(TAG, "failed to acquire wifi", t);
        }

    }

    /**
     * The reference is cleared in finally even if release throws, so the next acquire creates a
     * fresh lock.
     */
    public synchronized void releaseWifi() {
        Log.i(TAG, "releasing WiFi");

        if (m_wifiLock != null) {
            try {
                if (m_wifiLock.isHeld()) {
                    m_wifiLock.release();
                    if (G.D)
                        Log.d(TAG, "WiFi unlocked");
                }
            } catch (Throwable t) {
                Log.e(TAG, "failed to release WiFi", t);
            } finally {
                m_wifiLock = null;
            }
        }
    }
}
