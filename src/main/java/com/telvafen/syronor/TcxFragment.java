/*
 * Base for views that act as fragment-like screens in a DesktopFragmented activity. Lifecycle,
 * tab, back, result and state hooks are empty defaults that subclasses override, and activity
 * calls are forwarded through the view's context.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

public abstract class TcxFragment extends RelativeLayout {

    protected String m_fragmentParam;

    public TcxFragment(Context context) {
        super(context);
    }

    /**
     * The view's context must be a DesktopFragmented, otherwise the cast throws
     * ClassCastException.
     */
    protected DesktopFragmented getActivity() {
        return (DesktopFragmented)getContext();
    }

    public void onTabSelected() {}
    public void onTabExit() {}

    public void onResume() {}
    public void onPause() {};

    public void onStart() {};
    public void onStop() {};

    /**
     * false means the press was not consumed.
     */
    public boolean onBackPressed() { return false; }


    /**
     * Stores a parameter for subclasses to read; SettingsFragment uses it as a preference root and
     * clears it once used.
     */
    public void setParam(String param) { m_fragmentParam = param; }

    public void onTabPanelState(boolean opened) {}

    protected void startActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onWindowFocusChanged (boolean hasFocus) {}

    /**
     * Called from activity onSaveInstanceState, fragments/activities will be destroyed
     * we need to save the state we need to restore
     * @param outState
     */
    public void onSaveInstanceState(Bundle outState)  {}

}
