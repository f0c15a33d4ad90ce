// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (AndroidX constraintlayout, served only
// from Google's repository): a small working constraint layout. Each child's edges are tied to the
// parent's or a sibling's edges (layout_constraint*_to*Of, read from the layout XML by name), with
// margins, a bias when tied on both sides, 0dp "match constraint" sizes, dimension ratios, max sizes and
// guidelines. Children are placed once their anchors are placed.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    private ConstraintSet constraintSet;

    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setConstraintSet(ConstraintSet set) {
        constraintSet = set;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int UNSET = -1;
        public static final int PARENT_ID = 0;
        public static final int MATCH_CONSTRAINT = 0;
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;

        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int startToStart = UNSET;
        public int startToEnd = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        public String dimensionRatio = null;
        public int matchConstraintMaxWidth = 0;
        public int matchConstraintMaxHeight = 0;
        public int guideBegin = UNSET;
        public int guideEnd = UNSET;
        public float guidePercent = UNSET;
        public int orientation = UNSET;
        /**
         * Both flags are read from the XML, but nothing in this stub's measuring or solving looks
         * at them, so a wrap_content child is never clamped to its constraints; in the library,
         * setting either flag does clamp it.
         */
        public boolean constrainedWidth;
        public boolean constrainedHeight;

        // positions worked out during layout
        int x;
        int y;
        int w;
        int placedH;
        boolean placedX;
        boolean placedY;

        /** bottomToTop and bottomToBottom under the short names g and h that the chat's document row sets. */
        public int getG() { return bottomToTop; }
        public void setG(int id) { bottomToTop = id; }
        public int getH() { return bottomToBottom; }
        public void setH(int id) { bottomToBottom = id; }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) copyFrom((LayoutParams) source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                read(attrs, i, attrs.getAttributeName(i));
            }
        }

        /**
         * constrainedWidth and constrainedHeight are left out of this copy, while the library's
         * copy constructor carries them over as well.
         */
        void copyFrom(LayoutParams o) {
            leftToLeft = o.leftToLeft;
            leftToRight = o.leftToRight;
            rightToLeft = o.rightToLeft;
            rightToRight = o.rightToRight;
            topToTop = o.topToTop;
            topToBottom = o.topToBottom;
            bottomToTop = o.bottomToTop;
            bottomToBottom = o.bottomToBottom;
            startToStart = o.startToStart;
            startToEnd = o.startToEnd;
            endToStart = o.endToStart;
            endToEnd = o.endToEnd;
            horizontalBias = o.horizontalBias;
            verticalBias = o.verticalBias;
            dimensionRatio = o.dimensionRatio;
            matchConstraintMaxWidth = o.matchConstraintMaxWidth;
            matchConstraintMaxHeight = o.matchConstraintMaxHeight;
            guideBegin = o.guideBegin;
            guideEnd = o.guideEnd;
            guidePercent = o.guidePercent;
            orientation = o.orientation;
        }

        private static int anchor(AttributeSet attrs, int i) {
            int res = attrs.getAttributeResourceValue(i, 0);
            if (res != 0) return res;
            String value = attrs.getAttributeValue(i);
            if ("parent".equals(value)) return PARENT_ID;
            return attrs.getAttributeIntValue(i, UNSET);
        }

        /**
         * Only dp, dip and px literals and resource references are turned into pixels here; a
         * literal in any other unit, such as sp, gives 0, whereas the library resolves every
         * Android dimension unit.
         */
        private static int dimension(AttributeSet attrs, int i, Context c) {
            String value = attrs.getAttributeValue(i);
            if (value == null) return 0;
            try {
                float density = c.getResources().getDisplayMetrics().density;
                if (value.endsWith("dip")) return Math.round(Float.parseFloat(value.substring(0, value.length() - 3)) * density);
                if (value.endsWith("dp")) return Math.round(Float.parseFloat(value.substring(0, value.length() - 2)) * density);
                if (value.endsWith("px")) return Math.round(Float.parseFloat(value.substring(0, value.length() - 2)));
            } catch (NumberFormatException ignored) {
                return 0;
            }
            int res = attrs.getAttributeResourceValue(i, 0);
            return res != 0 ? c.getResources().getDimensionPixelSize(res) : 0;
        }

        /**
         * Only the attributes named in this switch take effect; baseline constraints, gone
         * margins, chain styles and the width or height min, percent and default attributes fall
         * to the default branch and are ignored, while the library supports all of them.
         */
        private void read(AttributeSet attrs, int i, String name) {
            if (name == null) return;
            switch (name) {
                case "layout_constraintLeft_toLeftOf": leftToLeft = anchor(attrs, i); break;
                case "layout_constraintLeft_toRightOf": leftToRight = anchor(attrs, i); break;
                case "layout_constraintRight_toLeftOf": rightToLeft = anchor(attrs, i); break;
                case "layout_constraintRight_toRightOf": rightToRight = anchor(attrs, i); break;
                case "layout_constraintTop_toTopOf": topToTop = anchor(attrs, i); break;
                case "layout_constraintTop_toBottomOf": topToBottom = anchor(attrs, i); break;
                case "layout_constraintBottom_toTopOf": bottomToTop = anchor(attrs, i); break;
                case "layout_constraintBottom_toBottomOf": bottomToBottom = anchor(attrs, i); break;
                case "layout_constraintStart_toStartOf": startToStart = anchor(attrs, i); break;
                case "layout_constraintStart_toEndOf": startToEnd = anchor(attrs, i); break;
                case "layout_constraintEnd_toStartOf": endToStart = anchor(attrs, i); break;
                case "layout_constraintEnd_toEndOf": endToEnd = anchor(attrs, i); break;
                case "layout_constraintHorizontal_bias": horizontalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                case "layout_constraintVertical_bias": verticalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                case "layout_constraintDimensionRatio": dimensionRatio = attrs.getAttributeValue(i); break;
                case "layout_constraintGuide_percent": guidePercent = attrs.getAttributeFloatValue(i, UNSET); break;
                case "layout_constrainedWidth": constrainedWidth = attrs.getAttributeBooleanValue(i, false); break;
                case "layout_constrainedHeight": constrainedHeight = attrs.getAttributeBooleanValue(i, false); break;
                case "orientation": orientation = attrs.getAttributeIntValue(i, UNSET); break;
                default: break;
            }
        }

        void readDimensions(AttributeSet attrs, Context c) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("layout_constraintGuide_begin".equals(name)) guideBegin = dimension(attrs, i, c);
                else if ("layout_constraintGuide_end".equals(name)) guideEnd = dimension(attrs, i, c);
                else if ("layout_constraintWidth_max".equals(name)) matchConstraintMaxWidth = dimension(attrs, i, c);
                else if ("layout_constraintHeight_max".equals(name)) matchConstraintMaxHeight = dimension(attrs, i, c);
            }
        }

        /**
         * Start and end always map to left and right here, whatever the layout direction; in the
         * library, start and end follow the view's layout direction and swap sides in
         * right-to-left layouts.
         */
        int left1() { return leftToLeft != UNSET ? leftToLeft : startToStart; }
        int left2() { return leftToRight != UNSET ? leftToRight : startToEnd; }
        int right1() { return rightToRight != UNSET ? rightToRight : endToEnd; }
        int right2() { return rightToLeft != UNSET ? rightToLeft : endToStart; }

        /** width / height from "W:H", "W,W:H" or "H,W:H"; 0 when unset. */
        float ratio() {
            // Anything before the comma is dropped, so a W or H prefix does not choose which side
            // is derived here; in the library, that prefix names the dimension that the ratio
            // computes.
            if (dimensionRatio == null) return 0f;
            String r = dimensionRatio;
            int comma = r.indexOf(',');
            if (comma >= 0) r = r.substring(comma + 1);
            try {
                int colon = r.indexOf(':');
                if (colon < 0) return Float.parseFloat(r);
                float a = Float.parseFloat(r.substring(0, colon));
                float b = Float.parseFloat(r.substring(colon + 1));
                return a > 0 && b > 0 ? a / b : 0f;
            } catch (NumberFormatException e) {
                return 0f;
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams lp = new LayoutParams(getContext(), attrs);
        lp.readDimensions(attrs, getContext());
        return lp;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- measuring

    private int measureOne(View child, int parentSpec, int padding, int size, boolean horizontal) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int margins = horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
        if (size == LayoutParams.MATCH_CONSTRAINT) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return getChildMeasureSpec(parentSpec, padding + margins, size);
    }

    /** Space a child needs along one axis: its size plus the chain of siblings and margins tying it to the parent. */
    private int chain(View child, boolean horizontal, boolean before, int depth) {
        if (depth > 16 || child == null) return 0;
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int sameSide;
        int otherSide;
        int margin;
        if (horizontal) {
            sameSide = before ? lp.left1() : lp.right1();
            otherSide = before ? lp.left2() : lp.right2();
            margin = before ? lp.leftMargin : lp.rightMargin;
        } else {
            sameSide = before ? lp.topToTop : lp.bottomToBottom;
            otherSide = before ? lp.topToBottom : lp.bottomToTop;
            margin = before ? lp.topMargin : lp.bottomMargin;
        }
        if (otherSide != LayoutParams.UNSET && otherSide != LayoutParams.PARENT_ID) {
            View s = findViewById(otherSide);
            if (s == null || s.getParent() != this) return margin;
            int size = s.getVisibility() == GONE ? 0 : (horizontal ? s.getMeasuredWidth() : s.getMeasuredHeight());
            return margin + size + chain(s, horizontal, before, depth + 1);
        }
        if (sameSide != LayoutParams.UNSET && sameSide != LayoutParams.PARENT_ID) {
            View s = findViewById(sameSide);
            if (s == null || s.getParent() != this) return margin;
            return margin + chain(s, horizontal, before, depth + 1);
        }
        return margin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (constraintSet != null) {
            ConstraintSet pending = constraintSet;
            constraintSet = null;
            pending.applyTo(this);
        }
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(measureOne(child, widthMeasureSpec, padH, lp.width, true),
                    measureOne(child, heightMeasureSpec, padV, lp.height, false));
        }
        int needW = 0;
        int needH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child instanceof Guideline) continue;
            needW = Math.max(needW, chain(child, true, true, 0) + child.getMeasuredWidth() + chain(child, true, false, 0));
            needH = Math.max(needH, chain(child, false, true, 0) + child.getMeasuredHeight() + chain(child, false, false, 0));
        }
        int width = resolveSize(Math.max(needW + padH, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(needH + padV, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        solve(width, height);
    }

    // ---- solving

    private LayoutParams target(int id) {
        View v = findViewById(id);
        if (v == null || v.getParent() != this) return null;
        return (LayoutParams) v.getLayoutParams();
    }

    /** Edge of an anchor: the parent's padded edge or a placed sibling's edge; null while not placed. */
    private Integer edge(int id, boolean horizontal, boolean far, int width, int height) {
        if (id == LayoutParams.PARENT_ID) {
            if (horizontal) return far ? width - getPaddingRight() : getPaddingLeft();
            return far ? height - getPaddingBottom() : getPaddingTop();
        }
        LayoutParams t = target(id);
        if (t == null) return horizontal ? (far ? width - getPaddingRight() : getPaddingLeft())
                : (far ? height - getPaddingBottom() : getPaddingTop());
        if (horizontal ? !t.placedX : !t.placedY) return null;
        if (horizontal) return far ? t.x + t.w : t.x;
        return far ? t.y + t.placedH : t.y;
    }

    private void solve(int width, int height) {
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.placedX = lp.placedY = false;
        }
        for (int pass = 0; pass <= n; pass++) {
            boolean progress = false;
            boolean pending = false;
            for (int i = 0; i < n; i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (!lp.placedX) {
                    if (placeAxis(child, lp, true, width, height, pass == n)) progress = true;
                    else pending = true;
                }
                if (!lp.placedY) {
                    if (placeAxis(child, lp, false, width, height, pass == n)) progress = true;
                    else pending = true;
                }
            }
            if (!pending) break;
            // Two siblings tied to each other in both directions never unblock each other, so the
            // forced last pass places the first one with its unplaced anchor treated as absent,
            // and the pair is laid out one after the other from its start side; the library treats
            // such mutual ties as a chain, spread across the space by default.
            if (!progress && pass < n) pass = n - 1;
        }
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getMeasuredWidth() != lp.w || child.getMeasuredHeight() != lp.placedH) {
                child.measure(MeasureSpec.makeMeasureSpec(lp.w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.placedH, MeasureSpec.EXACTLY));
            }
        }
    }

    /** Places one axis of a child; returns false when an anchor is not placed yet (unless forced). */
    private boolean placeAxis(View child, LayoutParams lp, boolean horizontal, int width, int height, boolean force) {
        if (child instanceof Guideline) {
            int total = horizontal ? width : height;
            boolean across = horizontal == (lp.orientation == LayoutParams.VERTICAL);
            int pos = 0;
            if (across) {
                if (lp.guidePercent != LayoutParams.UNSET) pos = Math.round(total * lp.guidePercent);
                else if (lp.guideBegin != LayoutParams.UNSET) pos = lp.guideBegin;
                else if (lp.guideEnd != LayoutParams.UNSET) pos = total - lp.guideEnd;
            }
            if (horizontal) {
                lp.x = pos;
                lp.w = across ? 0 : width;
                lp.placedX = true;
            } else {
                lp.y = pos;
                lp.placedH = across ? 0 : height;
                lp.placedY = true;
            }
            return true;
        }
        int startId = horizontal ? (lp.left1() != LayoutParams.UNSET ? lp.left1() : lp.left2()) : (lp.topToTop != LayoutParams.UNSET ? lp.topToTop : lp.topToBottom);
        boolean startFar = horizontal ? lp.left1() == LayoutParams.UNSET : lp.topToTop == LayoutParams.UNSET;
        int endId = horizontal ? (lp.right1() != LayoutParams.UNSET ? lp.right1() : lp.right2()) : (lp.bottomToBottom != LayoutParams.UNSET ? lp.bottomToBottom : lp.bottomToTop);
        boolean endFar = horizontal ? lp.right1() != LayoutParams.UNSET : lp.bottomToBottom != LayoutParams.UNSET;
        Integer start = startId == LayoutParams.UNSET ? null : edge(startId, horizontal, startFar, width, height);
        Integer end = endId == LayoutParams.UNSET ? null : edge(endId, horizontal, endFar, width, height);
        if (!force && ((startId != LayoutParams.UNSET && start == null) || (endId != LayoutParams.UNSET && end == null))) {
            return false;
        }
        // A gone child collapses to size 0 and loses its own margins, as in the library, but the
        // gone margins that the library applies to views anchored on a gone child are never read
        // here.
        boolean gone = child.getVisibility() == GONE;
        int marginStart = gone ? 0 : (horizontal ? lp.leftMargin : lp.topMargin);
        int marginEnd = gone ? 0 : (horizontal ? lp.rightMargin : lp.bottomMargin);
        int declared = horizontal ? lp.width : lp.height;
        int size = gone ? 0 : (horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight());
        float ratio = lp.ratio();
        if (!gone && declared == LayoutParams.MATCH_CONSTRAINT) {
            int lo = (start != null ? start : (horizontal ? getPaddingLeft() : getPaddingTop())) + marginStart;
            int hi = (end != null ? end : (horizontal ? width - getPaddingRight() : height - getPaddingBottom())) - marginEnd;
            size = Math.max(0, hi - lo);
            int other = horizontal ? lp.height : lp.width;
            if (ratio > 0 && other != LayoutParams.MATCH_CONSTRAINT) {
                int otherSize = horizontal ? child.getMeasuredHeight() : child.getMeasuredWidth();
                size = Math.round(horizontal ? otherSize * ratio : otherSize / ratio);
            } else if (ratio > 0) {
                // both sides match constraints: fit the ratio inside the parent's box
                int boxW = width - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
                int boxH = height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
                int fitW = Math.min(boxW, Math.round(boxH * ratio));
                int fitH = Math.round(fitW / ratio);
                size = Math.min(size, horizontal ? fitW : fitH);
            }
            int max = horizontal ? lp.matchConstraintMaxWidth : lp.matchConstraintMaxHeight;
            if (max > 0) size = Math.min(size, max);
        }
        int pos;
        if (start != null && end != null) {
            float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
            int lo = start + marginStart;
            int hi = end - marginEnd;
            pos = lo + Math.round((hi - lo - size) * bias);
        } else if (start != null) {
            pos = start + marginStart;
        } else if (end != null) {
            pos = end - marginEnd - size;
        } else {
            pos = (horizontal ? getPaddingLeft() : getPaddingTop()) + marginStart;
        }
        if (horizontal) {
            lp.x = pos;
            lp.w = size;
            lp.placedX = true;
        } else {
            lp.y = pos;
            lp.placedH = size;
            lp.placedY = true;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(lp.x, lp.y, lp.x + lp.w, lp.y + lp.placedH);
        }
    }

    SparseArray<View> childrenById() {
        SparseArray<View> map = new SparseArray<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() != NO_ID) map.put(child.getId(), child);
        }
        return map;
    }
}
