/*
 * A LinearLayout that infers whether the soft keyboard is showing from changes in its own height,
 * and reports each transition to a single listener. The threshold is three quarters of the screen
 * height. onMeasure compares the current height with the proposed one before measuring.
 * checkSoftKeyboard re-evaluates the current height against an old height of 0. The static layout
 * params read resource weights when the class loads, so App.Instance must exist before the class
 * is first used.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telvafen.syronor14.R;

public class CustomLinearLayout extends LinearLayout {
	public static interface SoftKeyboardStateListener {
		void onSoftKeyboardState(boolean shown);
	}

	public static LinearLayout.LayoutParams LP_KEYBOARD_ON = new LayoutParams(
			LayoutParams.MATCH_PARENT, 0, App.Instance.getResources()
					.getInteger(R.integer.main_layout_full_weight));
	public static LinearLayout.LayoutParams LP_KEYBOARD_OFF = new LayoutParams(
			LayoutParams.MATCH_PARENT, 0, App.Instance.getResources()
					.getInteger(R.integer.main_layout_weight_without_tabs));
	private static final String TAG = Global.tag("CustomLinearLayout");

	private Context m_context;
	private int m_screenHeight;
	private int m_maxHeightWithKeyboard;

	private SoftKeyboardStateListener m_listener = null;

	public CustomLinearLayout(Context context) {
		super(context);
		_init(context);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		_init(context);
	}

	private void _init(Context context) {
		m_context = context;
		m_screenHeight = m_context.getResources().getDisplayMetrics().heightPixels;
		// On a 1920 px screen the threshold is 1440 px; a height below it counts as keyboard
		// shown.
		m_maxHeightWithKeyboard = m_screenHeight * 3 / 4;
		Log.v(TAG, "screen height: " + m_screenHeight);
	}

	/**
	 * With a 1440 px threshold, 1800→900 reports shown, 900→1800 reports hidden and 1000→900
	 * reports nothing. An old height of 0 counts like a full height, which covers the first
	 * layout. Equal heights, or no listener, fire nothing.
	 */
	private void _fireSoftKeyboardEvent(int oldHeight, int newHeight) {
		if (newHeight != oldHeight && m_listener != null) {
			if ((oldHeight >= m_maxHeightWithKeyboard || oldHeight == 0)
					&& newHeight < m_maxHeightWithKeyboard) {
				m_listener.onSoftKeyboardState(true);
			} else if (oldHeight < m_maxHeightWithKeyboard
					&& newHeight >= m_maxHeightWithKeyboard) {
				m_listener.onSoftKeyboardState(false);
			}
		}
	}

	public void setSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
		m_listener = listener;
	}

	public void checkSoftKeyboard() {
		if (G.D) Log.d(TAG, "checkSoftKeyboard: height = " + getHeight());
		// Because the old height is 0, any non-zero height reports one state: shown below the
		// threshold, hidden at or above it.
		_fireSoftKeyboardEvent(0, getHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
		// getHeight is the last laid-out height and is 0 before the first layout, so the first
		// real measure can report shown.
		int actualHeight = getHeight();
		if (actualHeight != proposedHeight) {
			Log.v(TAG, "onMeasure: actualHeight = " + actualHeight
					+ ", proposedHeight = " + proposedHeight);
		}
		// Fires before super.onMeasure, so the listener reacts before this layout's children are
		// measured at the new size.
		_fireSoftKeyboardEvent(actualHeight, proposedHeight);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
