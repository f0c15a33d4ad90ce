/*
 * A FrameLayout that sets each child's width from how many items should fit across its own width.
 * The numShownItems value comes from the layout attributes. Each child must be a LinearLayout
 * whose weightSum says how many item slots it spans. Both measure paths give a child a width of
 * weightSum / numShownItems times the parent width, keep the parent's measure mode, and then
 * subtract padding, and margins where they apply.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class CustomHorizontalScrollView extends FrameLayout 
{
	private static final String TAG = Global.tag("CustomHorizontalScrollView");
	
	private int m_numShownItems;
	
	public CustomHorizontalScrollView(Context context)
	{
		this(context, null);
	}
	public CustomHorizontalScrollView(Context context, AttributeSet attributeSet)
	{
		this(context, attributeSet, 0);
	}
	public CustomHorizontalScrollView(Context context, AttributeSet attributeSet, int defStyle) 
	{
		super(context, attributeSet, defStyle);
        // With a null namespace this reads an unprefixed numShownItems attribute. It defaults to 1
        // when the attribute is absent or when the view is built in code.
        m_numShownItems = attributeSet != null ? attributeSet.getAttributeIntValue( null, "numShownItems", 1 ) : 1;
	}
	
	public int getNumShownItems()
	{
		return m_numShownItems;
	}
	
	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) 
	{
		// The cast requires every child to be a LinearLayout; any other view throws
		// ClassCastException.
		final LinearLayout llview = (LinearLayout) child;

		final ViewGroup.LayoutParams lp = child.getLayoutParams();

		float weightSum = llview.getWeightSum();
		// Float division, then truncation: weightSum 2, four shown items and a 1000 px parent give
		// 2/4*1000 = 500 px.
		int newSpan = (int)(weightSum/m_numShownItems*MeasureSpec.getSize(parentWidthMeasureSpec));
		
		// Padding is subtracted from the computed span, not from the parent width, so the child
		// gets 500 px minus the horizontal padding.
		int childWidthMeasureSpec = getChildMeasureSpec(
				MeasureSpec.makeMeasureSpec(newSpan, MeasureSpec.getMode(parentWidthMeasureSpec)),
				getPaddingLeft() + getPaddingRight(), lp.width);
		int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop()
				+ getPaddingBottom(), lp.height);
		
		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
	}
	
	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) 
	{
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        // Same span rule as measureChild. Here margins and widthUsed are taken out of the span by
        // getChildMeasureSpec below.
        float weightSum = ((LinearLayout)child).getWeightSum();
		int newSpan = (int)(weightSum/m_numShownItems*MeasureSpec.getSize(parentWidthMeasureSpec));
		
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin
                                + heightUsed, lp.height);
        final int childWidthMeasureSpec = getChildMeasureSpec(
				MeasureSpec.makeMeasureSpec(newSpan, MeasureSpec.getMode(parentWidthMeasureSpec)),
				getPaddingLeft()+getPaddingRight()+lp.leftMargin+lp.rightMargin+widthUsed, lp.width);

		
        if (G.D) Log.d(TAG, "measureChildWithMargins: childMeasureSpec = " + MeasureSpec.getMode(childWidthMeasureSpec)  +" " +  MeasureSpec.getSize(childWidthMeasureSpec) );

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        
	}
}
