/*
 * Text view that draws a border drawable over its text when setBorder turns it on, using the same
 * save, translate, draw and restore step as the other border views. Unlike those views, it always
 * makes itself clickable and always loads a drawable. It takes the resource id from the raw
 * attribute set and checks its resource type, so borderDrawable is final and non-null once
 * construction succeeds.
 */
package com.telvafen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import core.phone.widget.BorderTouchListener;

import com.telvafen.syronor14.R;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class FancyLabel extends AppCompatTextView implements BorderListener
{
    public final Drawable borderDrawable;
    public boolean borderVisible;
    public int borderAlpha;

    @Override
    public void setBorder(boolean visible, int alpha)
    {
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
            canvas.translate((float) scrollX, (float) scrollY);
            // No null check is needed here because the constructor guarantees the drawable.
            borderDrawable.setAlpha(borderAlpha);
            borderDrawable.setBounds(0, 0, getWidth(), getHeight());
            borderDrawable.draw(canvas);
            canvas.restore();
        }
    }


    public FancyLabel(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        Context ctx = context;

        // Set in the constructor because the field has no initializer; 255 is fully opaque.
        borderAlpha = 255;
        Intrinsics.checkNotNullParameter(ctx, "context");
        setClickable(true);

        Drawable drawable;
        int drawableId;
        if (attrs != null)
        {
            // Reads raw attribute index 0 from the AttributeSet, not a styleable index, and falls
            // back to digit_border when that is not a drawable reference.
            drawableId = attrs.getAttributeResourceValue(0, R.drawable.digit_border);
            // getResourceTypeName throws Resources.NotFoundException when the id does not exist.
            String typeName = ctx.getResources().getResourceTypeName(drawableId);
            // Only drawable, mipmap and color ids are accepted; for example, a string resource id
            // falls back to digit_border.
            if (!"drawable".equals(typeName) && !"mipmap".equals(typeName) && !"color".equals(typeName))
            {
                drawableId = R.drawable.digit_border;
            }
        }
        else
        {
            drawableId = R.drawable.digit_border;
        }
        drawable = ctx.getDrawable(drawableId);
        // Throws if getDrawable returned null, so a constructed label always has a border
        // drawable.
        Intrinsics.checkNotNull(drawable);
        borderDrawable = drawable;
        // Uses the same listener arguments (this, 40, null) as the image view and the layout.
        setOnTouchListener(new BorderTouchListener(this, 40, null));
    }
}
