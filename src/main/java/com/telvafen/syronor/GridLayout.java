/*
 * Arranges child views into a fixed grid of equal cells, filled row by row in child order.
 * onMeasure splits the offered size, minus padding and spacing, into whole-pixel cell sizes and
 * leftover counts stored in fields that the size helpers and onLayout read, so measuring must
 * precede layout. Children beyond rows times columns are measured but never laid out. Layout
 * animations get each child's row and column from its index.
 */
package com.telvafen.syronor;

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

	public GridLayout(final Context context) {
		this(context, null);
	}

	public GridLayout(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GridLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			//read attributes: columns, rows, spacing
			TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.GridLayout, 0, 0);
            // Counts are clamped to at least one because onMeasure divides by them; spacing is
            // clamped to non-negative.
            m_numColumns = Math.max(array.getInt(0, m_numColumns), 1);
            m_numRows    = Math.max(array.getInt(1, m_numRows), 1);
            m_spacing    = Math.max(array.getDimensionPixelSize(2, 0), 0);
			array.recycle();
		}
	}

    private int getColumnWidth(int column) {
        // Leftover pixels go one each to the first columns, e.g. 10 px over 3 columns gives widths
        // 4, 3, 3.
        return m_columnWidth + (column < m_columnLeftover ? 1 : 0);
    }

    private int getRowHeight(int row) {
        return m_rowHeight + (row < m_rowLeftover ? 1 : 0);
    }

	@Override
	protected void attachLayoutAnimationParameters(final View child, final LayoutParams params, final int index, final int count) {
		GridLayoutAnimationController.AnimationParameters p = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
		if (p == null) {
			p = new GridLayoutAnimationController.AnimationParameters();
			params.layoutAnimationParameters = p;
		}
		p.count = count;
		p.index = index;
		p.columnsCount = m_numColumns;
		p.rowsCount = m_numRows;
		// Row-major mapping: with 3 columns, index 7 becomes row 2, column 1.
		p.column = index % p.columnsCount;
		p.row = index / p.columnsCount;
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        int x = getPaddingLeft();
		int y = getPaddingTop();
		final int childCount = getChildCount();
		int i = 0;

        for (int row = 0; row < m_numRows; row++) {
            int rowHeight = getRowHeight(row);
            int columnX = x;
            for (int column = 0; column < m_numColumns; column++) {
                // Stops when children run out, leaving later cells empty.
                if (i >= childCount) return;
                int columnWidth = getColumnWidth(column);
                View child = getChildAt(i++);
                // A GONE child still occupies its cell, since i and columnX advance regardless.
                if (child.getVisibility() != GONE) {
                    child.layout(columnX, y, columnX + columnWidth, y + rowHeight);
                }
                columnX += columnWidth + m_spacing;
            }
            y += rowHeight + m_spacing;
        }
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int paddingWidth = getPaddingLeft() + getPaddingRight();
        int paddingHeight = getPaddingTop() + getPaddingBottom();
        // Spacing is removed once per gap between cells, and the floor at zero keeps a tight spec
        // from producing negative cell sizes.
        int w = Math.max(widthSize - paddingWidth - m_spacing * (m_numColumns - 1), 0);
        int h = Math.max(heightSize - paddingHeight - m_spacing * (m_numRows - 1), 0);
        m_columnWidth = w / m_numColumns;
        m_rowHeight = h / m_numRows;
        m_columnLeftover = w % m_numColumns;
        m_rowLeftover = h % m_numRows;
        final int childCount = getChildCount();
        final int numColumns = m_numColumns;
        for (int i = 0; i < childCount; i++) {
            // Each child is forced to exactly its cell's size, ignoring its own layout params.
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(getColumnWidth(i % numColumns), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getRowHeight(i / numColumns), MeasureSpec.EXACTLY));
        }
        // Reports the spec sizes whatever their mode, so the grid takes all the space it is
        // offered.
        setMeasuredDimension(widthSize, heightSize);
	}
}
