// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX recyclerview, served only from
// Google's repository): places item views in rows of spanCount equal columns (vertical lists).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }

    private int spanCount;
    private SpanSizeLookup spanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // A span count below 1 is raised to 1 in this stub, here and in setSpanCount; the library
        // throws IllegalArgumentException for it.
        this.spanCount = Math.max(1, spanCount);
    }

    /** Made from a layout's attributes: spanCount (default 1) as the spanCount attribute gives it. */
    public GridLayoutManager(Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        int attr = context.getResources().getIdentifier("spanCount", "attr", context.getPackageName());
        int count = 1;
        if (attr != 0) {
            android.content.res.TypedArray values = context.obtainStyledAttributes(attrs, new int[] {attr}, defStyleAttr, defStyleRes);
            count = values.getInt(0, 1);
            values.recycle();
        }
        this.spanCount = Math.max(1, count);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.spanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
        requestLayout();
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup == null ? new DefaultSpanSizeLookup() : lookup;
        requestLayout();
    }

    /** A one-span horizontal grid is one row, laid out as a horizontal LinearLayoutManager (as the library does). */
    private boolean oneRow() {
        return spanCount == 1 && getOrientation() == HORIZONTAL;
    }

    @Override
    boolean isVertical() {
        // A horizontal grid of more than one span is measured, laid out and scrolled as vertical
        // rows in this stub; the library lays it out in spanCount rows that scroll sideways.
        return !oneRow();
    }

    private int spanOf(int index) {
        return Math.max(1, Math.min(spanCount, spanSizeLookup.getSpanSize(index)));
    }

    @Override
    void measure(int widthSpec, int heightSpec) {
        if (oneRow()) { super.measure(widthSpec, heightSpec); return; }
        RecyclerView rv = recyclerView;
        int padH = rv.getPaddingLeft() + rv.getPaddingRight();
        int padV = rv.getPaddingTop() + rv.getPaddingBottom();
        int width = View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED
                ? 0 : View.MeasureSpec.getSize(widthSpec);
        int column = Math.max(0, (width - padH) / spanCount);
        int total = layoutRows(column, false);
        setMeasured(View.resolveSize(width, widthSpec), View.resolveSize(total + padV, heightSpec));
    }

    @Override
    int layout(int width, int height) {
        if (oneRow()) return super.layout(width, height);
        RecyclerView rv = recyclerView;
        int column = Math.max(0, (width - rv.getPaddingLeft() - rv.getPaddingRight()) / spanCount);
        return layoutRows(column, true);
    }

    /** Measures (and, when place is true, lays out) the children row by row; returns the total height. */
    private int layoutRows(int column, boolean place) {
        // Item decoration offsets and reverseLayout are not applied to grid rows in this stub,
        // unlike the library.
        RecyclerView rv = recyclerView;
        int n = rv.getChildCount();
        int top = rv.getPaddingTop();
        int total = 0;
        int i = 0;
        while (i < n) {
            int used = 0;
            int rowStart = i;
            int rowHeight = 0;
            while (i < n && (used == 0 || used + spanOf(i) <= spanCount)) {
                View child = rv.getChildAt(i);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int span = spanOf(i);
                int cw = View.MeasureSpec.makeMeasureSpec(Math.max(0, column * span - lp.leftMargin - lp.rightMargin), View.MeasureSpec.EXACTLY);
                int ch = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(cw, ch);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                used += span;
                i++;
            }
            if (place) {
                int left = rv.getPaddingLeft();
                for (int k = rowStart; k < i; k++) {
                    View child = rv.getChildAt(k);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    int l = left + lp.leftMargin;
                    int t = top + total + lp.topMargin;
                    child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
                    left += column * spanOf(k);
                }
            }
            total += rowHeight;
        }
        return total;
    }
}
