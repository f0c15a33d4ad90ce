/*
 * A pager subclass whose touch handling reaches the pager only while m_pagingEnabled is true. That
 * private flag is only ever assigned false, so touches are neither intercepted nor consumed and
 * swiping does not change pages.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.support.v4.view.MyViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends MyViewPager
{
    private Context m_context;
    private boolean m_pagingEnabled = false;

    public CustomViewPager(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        m_context = context;
        m_pagingEnabled = false;
    }

    public void setPagingEnabled(boolean value)
    {
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) 
    {
    	boolean handled = false;
    	if (m_pagingEnabled)
    	{
    		handled = super.onInterceptTouchEvent(event);
    	}
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
    	boolean handled = false;
    	if (m_pagingEnabled)
    	{
    		// When paging is on, the soft keyboard is hidden before the pager takes the swipe.
    		SoftKeyboardHelper.hideKeyboard(this);
    		handled = super.onTouchEvent(event);
    	}
        return handled;
    }
}
