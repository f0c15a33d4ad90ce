/*
 * Incoming-call screen that ignores the Back key and sends the hardware volume keys to the ring
 * stream with the system volume UI shown. The layout is set only when the desktop-launch check
 * returns true. From onStart to onStop the activity is attached to the shared screen manager.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

public class IncomingCallsActivity extends CustomFragmentActivity {
    private static final String TAG = Global.tag("IncomingCallsActivity");

    /**
     * Created during field initialization, so it receives this activity before onCreate runs.
     */
    private DesktopLaunchedChecker m_dlChecker =
        new DesktopLaunchedChecker(this, TAG);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (G.D) Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // When the check returns false, no content view is set.
        if (m_dlChecker.launchDesktopIfNeeded())
            setContentView(R.layout.incoming_calls);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
              case KeyEvent.KEYCODE_BACK:
                  //  ignore the "Back" key press
                  result = true;
                  break;

              case KeyEvent.KEYCODE_VOLUME_DOWN:
              case KeyEvent.KEYCODE_VOLUME_UP:
              {
                  //  handle these keys as "Volume up/down" buttons for the ring stream
                  AudioManager audios = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                  // Volume up maps to ADJUST_RAISE and volume down to ADJUST_LOWER; returning true
                  // consumes the key so the base class never handles it.
                  audios.adjustStreamVolume(AudioManager.STREAM_RING,
                      (keyCode == KeyEvent.KEYCODE_VOLUME_UP) ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 
                      AudioManager.FLAG_SHOW_UI
                      );
                  result = true;
                  break;
              }

              default:
                  // All other keys go to the base class, which decides whether they are consumed.
                  result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        Biz.Instance.getScreenManager().attachActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors attachActivity in onStart, so each start/stop cycle attaches and detaches
        // exactly once.
        Biz.Instance.getScreenManager().detachActivity(this);
    }
}
