/*
 * Measures each child to a share of this frame's width rather than the whole width: the child's
 * LinearLayout weight sum divided by numShownItems. Both measure paths cast every child to
 * LinearLayout, and measureChildWithMargins also needs margin layout params. Heights are measured
 * from the parent spec, padding and margins in the usual way.
 */
package com.telvafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;

public class CustomHorizontalScrollView extends FrameLayout {
	private static final String TAG = Global.tag("CustomHorizontalScrollView");
	
	/**
	 * Read as a plain integer attribute named numShownItems with no namespace.
	 */
	private int m_numShownItems;
	
	public CustomHorizontalScrollView(Context context) {
		this(context, null);
	}
	
	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Falls back to one shown item when the attribute is absent or attrs is null.
		m_numShownItems = attrs != null ? attrs.getAttributeIntValue(null, "numShownItems", 1) : 1;
	}
	
	public int getNumShownItems() {
		return m_numShownItems;
	}
	
	@Override
	protected void /* override */ measureChild(final View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {

		final ViewGroup.LayoutParams lp = child.getLayoutParams();

		// With numShownItems 3, a child whose weight sum is 2 gets a relative weight of about
		// 0.667, so a 900-pixel parent offers it 600 pixels.
		final float itemRelativeWeight = ((LinearLayout) child).getWeightSum() / ((float) m_numShownItems);
		final int parentWidth = MeasureSpec.getSize(parentWidthMeasureSpec);

		// The parent's mode is kept and padding is subtracted after scaling, so with a 300-pixel
		// share and 20 pixels of padding a match_parent child gets exactly 280.
		final int childWidthMeasureSpec = getChildMeasureSpec(
				MeasureSpec.makeMeasureSpec((int) (parentWidth * itemRelativeWeight), MeasureSpec.getMode(parentWidthMeasureSpec)),
				getPaddingLeft() + getPaddingRight(), lp.width);

		final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop()
				+ getPaddingBottom(), lp.height);
		
		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
	}

	@Override
	protected void /* override */ measureChildWithMargins(final View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {

		final ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

		final float itemRelativeWeight = ((LinearLayout) child).getWeightSum() / ((float) m_numShownItems);
		final int parentWidth = MeasureSpec.getSize(parentWidthMeasureSpec);

		final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop()
				+ getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height);

		// Margins and widthUsed are likewise taken from the scaled share, not from the whole
		// parent width.
		final int childWidthMeasureSpec = getChildMeasureSpec(
				MeasureSpec.makeMeasureSpec((int) (parentWidth * itemRelativeWeight), MeasureSpec.getMode(parentWidthMeasureSpec)),
				getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);

		if (G.D)
			Log.d(TAG, "measureChildWithMargins: childMeasureSpec = " + MeasureSpec.getMode(childWidthMeasureSpec)
					+ " " + MeasureSpec.getSize(childWidthMeasureSpec));

		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
	}
}
