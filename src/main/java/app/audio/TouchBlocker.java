/*
 * Touch listener that consumes every touch event when allowTouch is false and lets events through
 * when it is true.
 */
package app.audio;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
	public final boolean allowTouch;

	public TouchBlocker(boolean allowTouch_) {
		allowTouch = allowTouch_;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		return !allowTouch;
	}
}
