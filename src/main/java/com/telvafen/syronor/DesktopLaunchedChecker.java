/*
 * Makes sure the desktop has been created before an Activity carries on. If it has not,
 * launchDesktopIfNeeded starts the desktop and finishes the Activity. It returns false so the
 * caller knows to stop.
 */
package com.telvafen.syronor;

import android.app.Activity;

public class DesktopLaunchedChecker {
    private final Activity m_activity;
    private boolean m_desktopLaunched = false;
    private final String m_tag;

    public DesktopLaunchedChecker(Activity activity, String tag) {
        m_activity = activity;
        m_tag = tag;
    }

    /**
     * Returns the value cached by the last launchDesktopIfNeeded call, which is false before that
     * first call.
     */
    public boolean isDesktopLaunched() {
        if (m_desktopLaunched == false) Log.i(m_tag, "isDesktopLaunched: desktop not started yet");
        return m_desktopLaunched;
    }

    public boolean launchDesktopIfNeeded() {
        m_desktopLaunched = App.Instance.isDesktopCreated();

        if (!m_desktopLaunched) {
            Log.i(m_tag, "launchDesktopIfNeeded: starting desktop because it's not started yet");
            App.launchDesktop(m_activity);
            m_activity.finish();
        }

        return m_desktopLaunched;
    }
}
