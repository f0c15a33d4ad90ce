/*
 * Image view that draws an optional border drawable over its image content, sized to the view and
 * faded by an alpha. The constructor reads the border drawable from a styled attribute, falling
 * back to digit_border, and attaches a BorderTouchListener. setBorder stores the visibility and
 * alpha and requests a redraw, and onDraw then paints the border after the image.
 */
package com.telvafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import core.phone.res.Styleables;
import core.phone.widget.BorderTouchListener;

import com.telvafen.syronor14.R;

import kotlin.jvm.internal.Intrinsics;

public class FancyImageView extends AppCompatImageView implements BorderListener
{
    public int borderAlpha = 255;

    public boolean borderVisible;

    public Drawable borderDrawable;

    public FancyImageView(Context context, AttributeSet attrs)
    {

        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // With null attrs no drawable is loaded and no touch listener is set. The view is then not
        // made clickable, and borderDrawable stays null.
        if (attrs != null)
        {
            TypedArray a =
                    context.obtainStyledAttributes(attrs, Styleables.FANCY_IMAGE_VIEW, 0, 0);

            Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr\u2026ageView, defStyleAttr, 0)");

            try
            {
                Intrinsics.checkNotNullParameter(a, "attrs");
                setClickable(true);
                // Reads index 0 of the styleable array; when that attribute is absent,
                // getResourceId returns the digit_border default.
                borderDrawable = getContext().getDrawable(a.getResourceId(0, R.drawable.digit_border));
                setOnTouchListener(new BorderTouchListener(this, 40, null));
            }


            finally
            {
                // The TypedArray must be recycled even if loading the drawable throws, which is
                // why this is in a finally block.
                a.recycle();
            }

        }
    }

    @Override
    public void setBorder(boolean visible, int alpha)
    {
        borderVisible = visible;
        borderAlpha = alpha;
        // invalidate schedules onDraw, so the new visibility and alpha appear on the next frame.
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
            // Translating by the scroll offset keeps the border fixed to the view's visible bounds
            // instead of letting it scroll with the content.
            canvas.translate((float) scrollX, (float) scrollY);
            Drawable border = this.borderDrawable;

            Intrinsics.checkNotNull(border);
            // Drawable alpha ranges from 0 to 255; the field's default of 255 is fully opaque.
            border.setAlpha(borderAlpha);
            border.setBounds(0, 0, getWidth(), getHeight());
            border.draw(canvas);
            // Pairs with save above, undoing the translate before any later drawing.
            canvas.restore();
        }
    }


}
