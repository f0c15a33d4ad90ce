/*
 * Places children row by row in a fixed grid of cells whose column and row counts and spacing come
 * from XML. onMeasure splits the space left after padding and spacing into base cell sizes plus
 * leftover pixels, stores them in fields and measures each child exactly to its cell. onLayout
 * positions children from those same fields, so it relies on the preceding measure pass.
 */
package com.telvafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import com.telvafen.syronor14.R;

public class GridLayout extends ViewGroup {
	private int m_numColumns = 1;
	private int m_numRows = 1;
	private int m_spacing = 0;
	private int m_columnWidth = 0;
	private int m_rowHeight = 0;
	private int m_columnLeftover = 0;
	private int m_rowLeftover = 0;

	public GridLayout(Context context) {
		this(context, null);
	}
	
	public GridLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GridLayout, 0, 0);

			// styleable indices: 0 = columns, 1 = rows, 2 = spacing
			m_numColumns = Math.max(a.getInt(0, m_numColumns), 1);
			// Both counts are clamped to at least 1 because onMeasure and the animation mapping
			// divide by them.
			m_numRows = Math.max(a.getInt(1, m_numRows), 1);
			m_spacing = Math.max(a.getDimensionPixelSize(2, 0), 0);

			a.recycle();
		}
	}

	private int getColumnWidth(int col) {
		// Leftover pixels go one each to the first columns: 103 pixels over 4 columns gives base
		// 25 and leftover 3, so columns 0 to 2 get 26 and column 3 gets 25.
		return m_columnWidth + (col < m_columnLeftover ? 1 : 0);
	}

	private int getRowHeight(int row) {
		return m_rowHeight + (row < m_rowLeftover ? 1 : 0);
	}

	@Override
	protected void /* override */ attachLayoutAnimationParameters(View child, LayoutParams lp, int index,
			int childCount) {
		GridLayoutAnimationController.AnimationParameters params
			= (GridLayoutAnimationController.AnimationParameters) lp.layoutAnimationParameters;
		if (params == null) {
			params = new GridLayoutAnimationController.AnimationParameters();
			lp.layoutAnimationParameters = params;
		}

		params.count = childCount;
		params.index = index;
		params.columnsCount = m_numColumns;
		params.rowsCount = m_numRows;

		// Row-major mapping: with 3 columns, index 5 becomes column 2, row 1.
		params.column = index % m_numColumns;
		params.row = index / m_numColumns;
	}

	@Override
	protected void /* override */ onLayout(boolean changed, int l, int t, int r, int b) {
		int x = getPaddingLeft();
		int y = getPaddingTop();

		int index = 0;
		int numChildren = getChildCount();

		// The update runs after ++row, so row - 1 is the row just placed and y advances by its
		// height plus spacing.
		for (int row = 0; row < m_numRows; ++row, y += getRowHeight(row - 1) + m_spacing) {
			int rowHeight = getRowHeight(row);
			x = getPaddingLeft();

			for (int col = 0; col < m_numColumns; ++col, x += getColumnWidth(col - 1) + m_spacing) {
				if (index >= numChildren)
					return; /* early out, no more children to process */

				int columnWidth = getColumnWidth(col);
				View child = getChildAt(index++);

				// A gone child still uses up its cell, since index has already advanced.
				if (child.getVisibility() != View.GONE)
					child.layout(x, y, x + columnWidth, y + rowHeight);
			}
		}
	}

	@Override
	protected void /* override */ onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

		// For example, 320 wide with 10 padding each side, 3 columns and spacing 5 leaves 290,
		// giving widths 97, 97 and 96.
		int widthForChildren = Math.max(
			parentWidth - getPaddingLeft() - getPaddingRight() - m_spacing * (m_numColumns - 1), 0);
		int heightForChildren = Math.max(
			parentHeight - getPaddingTop() - getPaddingBottom() - m_spacing * (m_numRows - 1), 0);

		m_columnWidth = widthForChildren / m_numColumns;
		m_rowHeight = heightForChildren / m_numRows;
		m_columnLeftover = widthForChildren % m_numColumns;
		m_rowLeftover = heightForChildren % m_numRows;

		int numChildren = getChildCount();
		int numColumns = m_numColumns;

		for (int i = 0; i < numChildren; ++i) {
			getChildAt(i).measure(
				MeasureSpec.makeMeasureSpec(getColumnWidth(i % numColumns), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getRowHeight(i / numColumns), MeasureSpec.EXACTLY));
		}

		// The spec sizes are reported whatever their mode, so the grid claims the full size it was
		// offered.
		setMeasuredDimension(parentWidth, parentHeight);
	}
}
