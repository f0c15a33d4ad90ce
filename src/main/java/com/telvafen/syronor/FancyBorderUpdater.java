/*
 * Drives a press highlight. On touch down the border is drawn at full alpha. On release or cancel,
 * a worker on Biz's non-cancelable queue fades the border through the alpha table, one step per
 * delay, and ends at alpha 0 with drawing off. StandardTouchListener sits between the view and the
 * real BorderListener and records whether the fade is still showing the border.
 */
package com.telvafen.syronor;

import android.view.MotionEvent;
import android.view.View;

class FancyBorderUpdater
{
	/**
	 * Seven steps from opaque to transparent; only the final 0 sends draw=false.
	 */
	private static int[] BORDER_ALPHA_VALUES = new int[]{0xFF, 0xE5, 0xCC, 0x99, 0x4C, 0x19, 0x00};
	
	public interface BorderListener
	{
		void	onBorderUpdate(boolean draw, int alpha);
	}
	
	
	private static void _startUpdatingBorder(BorderListener listener, int borderDelay)
	{
		Biz.Instance.enqueueTaskNonCancelable(new BorderUpdateWorker(listener, borderDelay));
	}
	
	public static class StandardTouchListener implements View.OnTouchListener, BorderListener
	{
		public interface TouchSubListener 
		{
			void onTouchDown();
		}
		private BorderListener 	m_listener;

		private TouchSubListener m_subListener;

		private int	m_borderDelay;
		
		private boolean m_drawBorder = false;
		
		public StandardTouchListener(BorderListener listener, int borderDelay, TouchSubListener subListener)
		{
			m_listener = listener;
			m_borderDelay =  borderDelay;
			m_subListener = subListener;
		}
		
		// BorderListener
		public void onBorderUpdate(boolean draw, int alpha) 
		{
			m_drawBorder  = draw;
			m_listener.onBorderUpdate(draw, alpha);
		}
		
	    @Override
	    public boolean onTouch(View v, MotionEvent event)
	    {
	    	// Disabled views get no border. Returning false lets the view's own click handling
	    	// still run.
	    	if (v.isEnabled())
	    	{
	    		if (event.getAction() == MotionEvent.ACTION_DOWN) 
	    		{
	    			// m_drawBorder changes only through this object's onBorderUpdate, which only
	    			// the fade worker calls. During a fade it is true, so a new press neither
	    			// restores full alpha nor notifies the sub-listener.
	    			if (!m_drawBorder)
	    			{
	    				m_listener.onBorderUpdate(true, 255);
				    	if (m_subListener!=null)
				    		m_subListener.onTouchDown();
	    			}
	    		}
	    		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) 
	    		{
	    			// Passing this rather than m_listener lets the fade update m_drawBorder; each
	    			// up or cancel enqueues its own worker.
	    			_startUpdatingBorder(this, m_borderDelay);
			    }
			}
	    	return false;
	    }
	}

	private static class BorderUpdateWorker implements Runnable
	{
		private BorderListener m_listener;
		private int	m_delay;
		private int m_curAlphaIdx = 0;
		
		public BorderUpdateWorker(BorderListener listener, int delay)
		{
			m_listener = listener;
			m_delay = delay;
		}

		@Override
		public void run() 
		{
			// The first run applies 0xFF at once, then the worker reposts itself after m_delay
			// until all seven values are used. That takes six delays, for example 300 ms at a 50
			// ms delay.
			int alpha = BORDER_ALPHA_VALUES[m_curAlphaIdx++];
			m_listener.onBorderUpdate(alpha != 0, alpha);

			if (m_curAlphaIdx < BORDER_ALPHA_VALUES.length)
				Biz.Instance.enqueueTaskNonCancelableDelayed(this, m_delay);
		}
		
	}
}
