// Stand-in for androidx.constraintlayout.widget.ConstraintSet (AndroidX constraintlayout, served only
// from Google's repository): a set of constraints per view id that applyTo writes into the children of
// a ConstraintLayout (replacing their constraints).
package androidx.constraintlayout.widget;

import android.util.SparseArray;
import android.view.View;

/**
 * Constraints are kept as one LayoutParams per view id, filled by the setters and copied onto the
 * matching children by applyTo.
 */
public class ConstraintSet {
    public static final int UNSET = ConstraintLayout.LayoutParams.UNSET;
    public static final int PARENT_ID = ConstraintLayout.LayoutParams.PARENT_ID;
    public static final int MATCH_CONSTRAINT = 0;
    public static final int WRAP_CONTENT = -2;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;
    public static final int BASELINE = 5;
    public static final int START = 6;
    public static final int END = 7;

    private final SparseArray<ConstraintLayout.LayoutParams> constraints = new SparseArray<>();

    private ConstraintLayout.LayoutParams get(int id) {
        ConstraintLayout.LayoutParams lp = constraints.get(id);
        if (lp == null) {
            lp = new ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT);
            constraints.put(id, lp);
        }
        return lp;
    }

    public void clone(ConstraintLayout layout) {
        constraints.clear();
        SparseArray<View> children = layout.childrenById();
        for (int i = 0; i < children.size(); i++) {
            ConstraintLayout.LayoutParams source = (ConstraintLayout.LayoutParams) children.valueAt(i).getLayoutParams();
            constraints.put(children.keyAt(i), new ConstraintLayout.LayoutParams(source));
        }
    }

    public void connect(int startID, int startSide, int endID, int endSide) {
        connect(startID, startSide, endID, endSide, 0);
    }

    public void connect(int startID, int startSide, int endID, int endSide, int margin) {
        ConstraintLayout.LayoutParams lp = get(startID);
        boolean endIsFar = endSide == RIGHT || endSide == BOTTOM || endSide == END;
        switch (startSide) {
            case LEFT:
            // START goes into the left fields and END into the right fields, where the library
            // keeps separate start and end constraints.
            case START:
                lp.leftToLeft = endIsFar ? UNSET : endID;
                lp.leftToRight = endIsFar ? endID : UNSET;
                lp.leftMargin = margin;
                break;
            case RIGHT:
            case END:
                lp.rightToRight = endIsFar ? endID : UNSET;
                lp.rightToLeft = endIsFar ? UNSET : endID;
                lp.rightMargin = margin;
                break;
            case TOP:
                lp.topToTop = endIsFar ? UNSET : endID;
                lp.topToBottom = endIsFar ? endID : UNSET;
                lp.topMargin = margin;
                break;
            case BOTTOM:
                lp.bottomToBottom = endIsFar ? endID : UNSET;
                lp.bottomToTop = endIsFar ? UNSET : endID;
                lp.bottomMargin = margin;
                break;
            // BASELINE and unknown sides change nothing here; the library links baselines and
            // throws on a pairing it does not know.
            default:
                break;
        }
    }

    public void clear(int viewId) {
        constraints.remove(viewId);
    }

    public void constrainWidth(int viewId, int width) {
        get(viewId).width = width;
    }

    public void constrainHeight(int viewId, int height) {
        get(viewId).height = height;
    }

    public void constrainMaxWidth(int viewId, int width) {
        get(viewId).matchConstraintMaxWidth = width;
    }

    public void constrainMaxHeight(int viewId, int height) {
        get(viewId).matchConstraintMaxHeight = height;
    }

    public void setDimensionRatio(int viewId, String ratio) {
        get(viewId).dimensionRatio = ratio;
    }

    public void setHorizontalBias(int viewId, float bias) {
        get(viewId).horizontalBias = bias;
    }

    public void setVerticalBias(int viewId, float bias) {
        get(viewId).verticalBias = bias;
    }

    public void applyTo(ConstraintLayout layout) {
        SparseArray<View> children = layout.childrenById();
        for (int i = 0; i < constraints.size(); i++) {
            View child = children.get(constraints.keyAt(i));
            if (child == null) continue;
            ConstraintLayout.LayoutParams source = constraints.valueAt(i);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            lp.copyFrom(source);
            // Any start or end constraint the child had is dropped here, where the library writes
            // the set's own start and end values.
            lp.startToStart = lp.startToEnd = lp.endToStart = lp.endToEnd = UNSET;
            lp.width = source.width;
            lp.height = source.height;
            lp.setMargins(source.leftMargin, source.topMargin, source.rightMargin, source.bottomMargin);
            child.setLayoutParams(lp);
        }
        layout.requestLayout();
    }
}
