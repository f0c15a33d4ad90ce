/*
 * Relative layout that paints a border drawable over its own background when setBorder turns the
 * border on. The constructor loads the drawable from a styled attribute, defaulting to
 * digit_border, and attaches a BorderTouchListener. setBorder also toggles the will-not-draw flag,
 * because a ViewGroup skips onDraw unless that flag is cleared.
 */
package com.telvafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import core.phone.res.Styleables;
import core.phone.widget.BorderTouchListener;

import com.telvafen.syronor14.R;

import kotlin.jvm.internal.Intrinsics;

public final class FancyRelativeLayout extends RelativeLayout implements BorderListener
{
    public int borderAlpha = 255;

    public boolean borderVisible;

    public Drawable borderDrawable;

    @Override
    public void setBorder(boolean visible, int alpha)
    {
        // Clearing the flag while the border is visible lets onDraw run. Setting it again when the
        // border is hidden skips drawing that would do nothing.
        setWillNotDraw(!visible);
        borderVisible = visible;
        borderAlpha = alpha;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        if (borderVisible)
        {
            canvas.save();
            int scrollX = getScrollX();
            int scrollY = getScrollY();
            // Offsets by the scroll position so the border frames the visible area rather than
            // moving with the scrolled children.
            canvas.translate((float) scrollX, (float) scrollY);
            Drawable border = this.borderDrawable;
            Intrinsics.checkNotNull(border);
            border.setAlpha(borderAlpha);
            border.setBounds(0, 0, getWidth(), getHeight());
            border.draw(canvas);
            canvas.restore();
        }
    }

    public FancyRelativeLayout(Context context, AttributeSet attrs)
    {

        super(context, attrs, 0, 0);

        Intrinsics.checkNotNullParameter(context, "context");
        // Without attrs nothing is loaded: the layout is not made clickable, has no touch
        // listener, and borderDrawable stays null.
        if (attrs != null)
        {
            TypedArray a =context.obtainStyledAttributes(attrs, Styleables.FANCY_RELATIVE_LAYOUT, 0, 0);

            Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr\u2026eLayout, defStyleAttr, 0)");

            try
            {
                setClickable(true);
                // Reads index 0 of FANCY_RELATIVE_LAYOUT and uses digit_border when that attribute
                // is unset.
                borderDrawable = getContext().getDrawable(a.getResourceId(0, R.drawable.digit_border));
                setOnTouchListener(new BorderTouchListener(this, 40, null));
            }
            finally
            {
                // Recycles the TypedArray in the finally block so it is returned even if loading
                // the drawable throws.
                a.recycle();
            }
        }
    }

}
