/*
 * Requests and releases transient audio focus through a supplied AudioManager, and keeps a flag so
 * the manager is called only when the held state changes. init must run before focus or unfocus,
 * because both use the stored manager. Passing a negative stream type to focus releases focus
 * instead of requesting it.
 */
package com.telvafen.syronor.util.audio;

import android.annotation.TargetApi;
import android.media.AudioManager;
import android.os.Build;

import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;

@TargetApi(Build.VERSION_CODES.FROYO)
public class AudioFocus8 extends AudioFocusWrapper {

    private static final String TAG = Global.tag("AF8");
    private AudioManager m_audioManager;
    /**
     * Only logs the change, and only when G.D is set; a focus loss reported here does not clear
     * m_isFocused.
     */
    private AudioManager.OnAudioFocusChangeListener m_focusChangedListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (G.D) Log.d(TAG, "Focus changed: " + focusChange);
        }
    };
    private boolean m_isFocused = false;


    @Override
    public void focus(int steramType) {
        if (steramType < 0) {
            unfocus();
            return;
        }

        if (G.D) Log.d(TAG, "focus stream " + steramType + ", is focused: " + m_isFocused);

        // While focus is held, a later call with a different stream type sends no new request.
        if (!m_isFocused) {
            m_audioManager.requestAudioFocus(m_focusChangedListener, steramType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            m_isFocused = true;
        }
    }

    @Override
    public void init(AudioManager audioManager) {
        m_audioManager = audioManager;
    }

    @Override
    public void unfocus() {
        if (G.D) Log.d(TAG, "unfocus, is focused: " + m_isFocused);

        if (m_isFocused) {
            m_audioManager.abandonAudioFocus(m_focusChangedListener);
            m_isFocused = false;
        }
    }
}
