// Stand-in for androidx.drawerlayout.widget.DrawerLayout (AndroidX drawerlayout, served only from
// Google's repository): a content view with drawers (children with layout_gravity start/end) that are
// laid out on screen when open and off screen when closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class DrawerLayout extends ViewGroup {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;
    public static final int LOCK_MODE_UNDEFINED = 3;
    public static final int STATE_IDLE = 0;

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    public abstract static class SimpleDrawerListener implements DrawerListener {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;
        boolean open;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height);
            this.gravity = gravity;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private final ArrayList<DrawerListener> listeners = new ArrayList<>();
    private int lockMode = LOCK_MODE_UNLOCKED;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** As the real DrawerLayout: the content under an open drawer is dimmed by its default scrim (0x99000000). */
    @Override
    protected boolean drawChild(android.graphics.Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (!isDrawerView(child)) {
            for (int i = 0; i < getChildCount(); i++) {
                View drawer = getChildAt(i);
                if (isDrawerView(drawer) && ((LayoutParams) drawer.getLayoutParams()).open) {
                    canvas.save();
                    canvas.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                    canvas.drawColor(0x99000000);
                    canvas.restore();
                    break;
                }
            }
        }
        return result;
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public void removeDrawerListener(DrawerListener listener) {
        listeners.remove(listener);
    }

    /**
     * One mode covers both edges here, and LOCKED_OPEN opens only the start drawer; AndroidX sets
     * the mode per edge and opens the drawer on each.
     */
    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            closeDrawer(Gravity.START);
            closeDrawer(Gravity.END);
        } else if (lockMode == LOCK_MODE_LOCKED_OPEN) {
            openDrawer(Gravity.START);
        }
    }

    /**
     * The edge is ignored here, unlike AndroidX, which keeps a lock mode per edge.
     */
    public int getDrawerLockMode(int edgeGravity) {
        return lockMode;
    }

    private int absoluteGravity(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    boolean isDrawerView(View child) {
        return absoluteGravity(((LayoutParams) child.getLayoutParams()).gravity) != 0
                && (((LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != 0;
    }

    public View findDrawerWithGravity(int gravity) {
        int wanted = absoluteGravity(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && absoluteGravity(((LayoutParams) child.getLayoutParams()).gravity) == wanted) return child;
        }
        return null;
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        openDrawer(drawer);
    }

    /**
     * Opens at once with no animation: listeners get slide 1, opened and STATE_IDLE together,
     * where AndroidX animates through STATE_SETTLING.
     */
    public void openDrawer(View drawer) {
        LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        if (lp.open) return;
        lp.open = true;
        requestLayout();
        for (DrawerListener l : new ArrayList<>(listeners)) {
            l.onDrawerSlide(drawer, 1f);
            l.onDrawerOpened(drawer);
            l.onDrawerStateChanged(STATE_IDLE);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer != null) closeDrawer(drawer);
    }

    /**
     * Closes at once the same way, reporting slide 0 and closed.
     */
    public void closeDrawer(View drawer) {
        LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        if (!lp.open) return;
        lp.open = false;
        requestLayout();
        for (DrawerListener l : new ArrayList<>(listeners)) {
            l.onDrawerSlide(drawer, 0f);
            l.onDrawerClosed(drawer);
            l.onDrawerStateChanged(STATE_IDLE);
        }
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child)) closeDrawer(child);
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        return drawer != null && isDrawerOpen(drawer);
    }

    public boolean isDrawerOpen(View drawer) {
        return ((LayoutParams) drawer.getLayoutParams()).open;
    }

    public boolean isDrawerVisible(int gravity) {
        // In AndroidX this is also true while a drawer is partly on screen; here nothing slides.
        return isDrawerOpen(gravity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any spec mode is taken here; AndroidX throws unless both are EXACTLY, outside edit mode.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (isDrawerView(child)) {
                child.measure(getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin, lp.height));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(w - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (isDrawerView(child)) {
                boolean left = absoluteGravity(lp.gravity) == Gravity.LEFT;
                int x = left ? (lp.open ? 0 : -cw) : (lp.open ? width - cw : width);
                // Vertical gravity is ignored here; AndroidX honours it for drawers.
                child.layout(x, lp.topMargin, x + cw, lp.topMargin + ch);
                child.setVisibility(lp.open ? VISIBLE : INVISIBLE);
            } else {
                child.layout(lp.leftMargin, lp.topMargin, lp.leftMargin + cw, lp.topMargin + ch);
            }
        }
    }

    /** A touch outside an open drawer closes it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No edge swipe or drag moves a drawer here, as it does in AndroidX.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && lockMode != LOCK_MODE_LOCKED_OPEN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isDrawerView(child) && isDrawerOpen(child)) {
                    float x = ev.getX();
                    if (x < child.getLeft() || x > child.getRight()) {
                        closeDrawer(child);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** An edge gravity as text for error messages. */
    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) return "LEFT";
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) return "RIGHT";
        return Integer.toHexString(gravity);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // With no LayoutParams copy constructor, a DrawerLayout.LayoutParams keeps only width and
        // height here, losing gravity and margins, which AndroidX copies.
        return p instanceof LayoutParams ? new LayoutParams((LayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
