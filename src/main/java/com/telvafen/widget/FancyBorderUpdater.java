package com.telvafen.widget;

import android.view.MotionEvent;
import android.view.View;

import com.telvafen.syronor.Biz;

class FancyBorderUpdater {
	/**
	 * Shows the border fully on press and fades it out through the worker on release or cancel.
	 */
	public static class StandardTouchListener implements View.OnTouchListener, BorderListener {
		private boolean m_drawBorder = false;
		private BorderListener m_listener;
		private int m_borderDelay;
		private TouchSubListener m_subListener;

		public interface TouchSubListener {
			public void onTouchDown();
			public void onTouchUp();
		};

		public StandardTouchListener(BorderListener listener, int borderDelay,
				TouchSubListener subListener) {
			m_listener = listener;
			m_borderDelay = borderDelay;
			m_subListener = subListener;
		}

		public void onBorderUpdate(boolean updateBorderVisibility, int curAlpha) {
			// Tracks whether a fade is still visible, so a press mid-fade does not restart at full
			// alpha.
			m_drawBorder = updateBorderVisibility;
			m_listener.onBorderUpdate(updateBorderVisibility, curAlpha);
		}

		public boolean onTouch(final View v, MotionEvent event) {
			if (!v.isEnabled())
				return false;

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (m_subListener != null)
					m_subListener.onTouchDown();
				// A border still drawn from an earlier fade is not reset to full opacity on a new
				// press.
				if (m_drawBorder)
					break;
				m_listener.onBorderUpdate(true, 255);
				break;

			case MotionEvent.ACTION_UP:
				if(m_subListener != null)
					m_subListener.onTouchUp();
				// fall through: both up and cancel fade the border out
			case MotionEvent.ACTION_CANCEL:
				// Each release queues a new worker; overlapping fades each run through the whole
				// alpha table.
				startUpdatingBorder(this, m_borderDelay);
				break;
			}
			// Returning false lets the view keep handling the touch, for example click handling.
			return false;
		}
	}

	public interface BorderListener {
		/** 
		 * Notifies about the change in border opacity and visibility.
		 *
		 * @param updateBorderVisibility
		 *		Whether the border shall be drawn.
		 *
		 * @param curAlpha
		 *		Current border opacity passed from the border worker
		 */
		public void onBorderUpdate(boolean updateBorderVisibility, int curAlpha);
	}

	/** Contains alpha values that shall be applied with the listener one by one. */
	private static int[] BORDER_ALPHA_VALUES = new int[] { 255, 229, 204, 153, 76, 25, 0 };

	/**
	 * Starts border update.
	 * 
	 * @param listener
	 *            a {@link BorderListener} instance that will be notified about
	 *            the border visibility and opacity values that shall be applied
	 * @param delay
	 *            Time period between alpha modifications
	 */
	private static void startUpdatingBorder(BorderListener listener, int delay) {
		Biz.Instance.enqueueTaskNonCancelable(new BorderUpdateWorker(listener,
				delay));
	}

	/**
	 * Contains a simple run loop that changes alpha values of borders of a
	 * button from 255 to 0 with a delay.
	 *
	 * <p>
	 * This class should only be used as a job to be posted to the
	 * {@link Biz} task queue. It is meant to perform linear
	 * transitions for border alpha values, optionally with a small delay
	 * between different values
	 * </p>
	 */
	private static class BorderUpdateWorker implements Runnable {
		private BorderListener m_listener;
		private int m_curAlphaIdx = 0;
		private int m_delay;

		/**
		 * Constructs a new {@link BorderUpdateWorker} with the specified handle
		 * that notifies about the border changes, and the value of time interval
		 * that should be waited between different alpha values
		 * 
		 * @param listener
		 *            a {@link BorderListener} instance that will be notified
		 *            about the border visibility and opacity values that shall
		 *            be applied
		 * @param delay
		 *            Time period between alpha modifications
		 */
		public BorderUpdateWorker(BorderListener listener, int delay) {
			m_listener = listener;
			m_delay = delay;
		}

		/**
		 * Launches the worker. Informs the delegate about the current interim
		 * alpha value being processed and does not reschedule itself if a
		 * reached alpha value is the last defined alpha value.
		 */
		public void run() {
			// The table has seven entries, so one fade takes six delays before reaching alpha 0.
			int alpha = BORDER_ALPHA_VALUES[m_curAlphaIdx++];

			// Only the final alpha 0 hides the border; every earlier step keeps it drawn.
			m_listener.onBorderUpdate(alpha == 0 ? false : true, alpha);
			// Stops rescheduling after the last entry, so a worker is never run past the table
			// end.
			if (m_curAlphaIdx < BORDER_ALPHA_VALUES.length)
				Biz.Instance
						.enqueueTaskNonCancelableDelayed(this, m_delay);
		}
	}
}
