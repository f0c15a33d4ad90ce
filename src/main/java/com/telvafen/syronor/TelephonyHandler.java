/*
 * Subscribes to the phone's call state through a PhoneStateListener, keeps the last reported
 * state, and passes each change to the callback given at construction. start must run before
 * state() reflects the real call state; stop unsubscribes and resets the state to 0.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class TelephonyHandler {
    private static final String TAG = Global.tag("TelephonyHandler");

    public interface Callback {
        void Update(int AndroidCallState);
    }

    /**
     * 0, which equals TelephonyManager.CALL_STATE_IDLE, before start and after stop.
     */
    private int state = 0;
    private final Callback m_callback;

    TelephonyHandler(Callback cb) { m_callback = cb; }

    /**
     * A SecurityException, for example from a missing permission, is logged and leaves the handler
     * unsubscribed; after listen, the state is read at once so it is current without waiting for
     * an event.
     */
    void start() {
        try {
            m_tm = (TelephonyManager) App.Instance.getSystemService(Context.TELEPHONY_SERVICE);
            if (m_tm != null) {
                m_tm.listen(m_tmListener, PhoneStateListener.LISTEN_CALL_STATE);
                state = m_tm.getCallState();
                Log.i(TAG, "Subscribed to call state events, state=" + state);
            } else
                Log.e(TAG, "Failed to obtain TelephonyManager");
        } catch (SecurityException ex) {
            Log.e(TAG, "Failed to initialize GSM listener - " + ex.getMessage());
        }
    }

    void stop() {
        // Unsubscribes only if start obtained a TelephonyManager.
        if (m_tmListener != null && m_tm != null) {
            m_tm.listen(m_tmListener, PhoneStateListener.LISTEN_NONE);
            state = 0;
        }
    }

    public int state() {
        return state;
    }

    private TelephonyManager m_tm;
    private PhoneStateListener m_tmListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int AndroidState, String incomingNumber) {
            if(G.D) Log.d(TAG, "GSM call from: [" + incomingNumber + "]: " + AndroidState);
            // The field is set before the callback runs, so the callback and state() agree.
            state = AndroidState;

            if(m_callback != null)
                m_callback.Update(state);
        }
    };
}
