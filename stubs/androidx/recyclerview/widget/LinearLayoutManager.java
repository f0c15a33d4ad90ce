// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX recyclerview, served only from
// Google's repository): places a RecyclerView's item views one after another, vertically or horizontally.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;
    private boolean reverseLayout;
    private boolean stackFromEnd;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** As a layout's layoutManager attribute makes it: its orientation from the list's android:orientation. */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, VERTICAL, false);
        // Only android:orientation is read here; the library also takes reverseLayout and
        // stackFromEnd from the layout's attributes.
        android.content.res.TypedArray values = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.orientation}, defStyleAttr, defStyleRes);
        orientation = values.getInt(0, VERTICAL);
        values.recycle();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        // Any int is accepted as the orientation in this stub; the library throws
        // IllegalArgumentException for a value other than HORIZONTAL or VERTICAL.
        this.orientation = orientation;
        requestLayout();
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        requestLayout();
    }

    public boolean getStackFromEnd() {
        return stackFromEnd;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
        requestLayout();
    }

    @Override
    boolean isVertical() {
        return orientation == VERTICAL;
    }

    @Override
    boolean startsAtEnd() {
        return reverseLayout || stackFromEnd;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (recyclerView != null) recyclerView.scrollToPositionWithOffset(position, offset);
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(!reverseLayout, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(!reverseLayout, true);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(reverseLayout, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(reverseLayout, true);
    }

    /** Measures each item: the cross axis from its layout params, the scrolling axis unbounded. */
    @Override
    void measure(int widthSpec, int heightSpec) {
        RecyclerView rv = recyclerView;
        boolean vertical = isVertical();
        int padH = rv.getPaddingLeft() + rv.getPaddingRight();
        int padV = rv.getPaddingTop() + rv.getPaddingBottom();
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        Rect insets = new Rect();
        int total = 0;
        int cross = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            rv.getDecoratedInsets(child, insets);
            int usedH = padH + lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            int usedV = padV + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            int cw = ViewGroup.getChildMeasureSpec(vertical ? widthSpec : unspecified, usedH, lp.width);
            int ch = ViewGroup.getChildMeasureSpec(vertical ? unspecified : heightSpec, usedV, lp.height);
            child.measure(cw, ch);
            if (vertical) {
                total += child.getMeasuredHeight() + usedV - padV;
                cross = Math.max(cross, child.getMeasuredWidth() + usedH);
            } else {
                total += child.getMeasuredWidth() + usedH - padH;
                cross = Math.max(cross, child.getMeasuredHeight() + usedV);
            }
        }
        int width = vertical ? View.resolveSize(cross, widthSpec) : View.resolveSize(total + padH, widthSpec);
        int height = vertical ? View.resolveSize(total + padV, heightSpec) : View.resolveSize(cross, heightSpec);
        setMeasured(width, height);
    }

    @Override
    int layout(int width, int height) {
        RecyclerView rv = recyclerView;
        boolean vertical = isVertical();
        Rect insets = new Rect();
        int n = rv.getChildCount();
        int total = 0;
        for (int i = 0; i < n; i++) total += length(rv.getChildAt(i), insets, vertical);
        int avail = rv.viewLength();
        int pos = (vertical ? rv.getPaddingTop() : rv.getPaddingLeft())
                + (startsAtEnd() && total < avail ? avail - total : 0);
        for (int k = 0; k < n; k++) {
            View child = rv.getChildAt(reverseLayout ? n - 1 - k : k);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            rv.getDecoratedInsets(child, insets);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (vertical) {
                int left = rv.getPaddingLeft() + lp.leftMargin + insets.left;
                int top = pos + lp.topMargin + insets.top;
                child.layout(left, top, left + w, top + h);
            } else {
                int left = pos + lp.leftMargin + insets.left;
                int top = rv.getPaddingTop() + lp.topMargin + insets.top;
                child.layout(left, top, left + w, top + h);
            }
            pos += length(child, insets, vertical);
        }
        return total;
    }

    private int length(View child, Rect insets, boolean vertical) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        recyclerView.getDecoratedInsets(child, insets);
        return vertical ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom
                : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + insets.left + insets.right;
    }
}
