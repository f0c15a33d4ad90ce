// Stand-in for com.getbase.floatingactionbutton.FloatingActionsMenu (the floating action button
// library, an AAR not served here): a frame that holds the menu's buttons and can be expanded or
// collapsed; collapsing hides every child but the first (the menu's own button).
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FloatingActionsMenu extends FrameLayout {
    private boolean expanded;

    public FloatingActionsMenu(Context context) {
        super(context);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Collapses the menu without animation. */
    public void collapseImmediately() {
        setExpanded(false);
    }

    /** Collapses the menu. */
    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean value) {
        expanded = value;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }
}
