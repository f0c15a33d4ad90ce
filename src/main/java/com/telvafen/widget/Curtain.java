/*
 * A full-size overlay that consumes touches while visible. show makes it visible, raises it above
 * its siblings and, once setActivity has supplied an activity, switches the window to fullscreen
 * unless it already was; hide makes it gone and reverses only a switch that show made. The two
 * calls share m_isAlreadyFullscreen, so setActivity must come before show for the flags to change.
 */
package com.telvafen.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.telvafen.syronor.Global;

public class Curtain extends RelativeLayout implements View.OnTouchListener {
	private static final String TAG = Global.tag("Curtain");

	private Activity m_activity;
	/**
	 * Starts true so a hide before any show leaves the window flags alone.
	 */
	private boolean m_isAlreadyFullscreen = true;

	public Curtain(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
	}

	public void hide() {
		Log.i(TAG, "hide curtain");

		setVisibility(View.GONE);
		
		if(m_activity != null) {
			if(!m_isAlreadyFullscreen) {
				final Window win = m_activity.getWindow();
				win.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				win.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		Log.i(TAG, "curtain onLayout: l = "+l+", t = "+t+", r = "+r+", b = "+b);
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the event, so views beneath the overlay get no touches.
		return true;
	}

	public void setActivity(Activity activity) {
		m_activity = activity;
	}

	public void show() {
		Log.i(TAG, "show curtain");

		setVisibility(View.VISIBLE);
		bringToFront();
		
		if (m_activity != null) {
			final Window win = m_activity.getWindow();
			final int flags = win.getAttributes().flags;
			m_isAlreadyFullscreen = (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;

			if(!m_isAlreadyFullscreen) {
				win.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
	}
}
