/*
 * A RelativeLayout that can paint a border over its own background, with the border's visibility
 * and alpha driven through onBorderUpdate. Attribute-based construction loads the border drawable
 * from the border attribute and installs a StandardTouchListener with no sub-listener. The
 * Context-only constructor skips that setup.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.telvafen.syronor14.R;

public class FancyRelativeLayout extends RelativeLayout implements FancyBorderUpdater.BorderListener
{
    private Drawable m_border;
    private boolean m_drawBorder = false;
    private int m_borderAlpha = 255;

    public FancyRelativeLayout(Context context) {
        super(context);
    }

    public FancyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.parseBorder(attrs);
    }

    public FancyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.parseBorder(attrs);
    }

    /**
     * A ViewGroup skips onDraw while willNotDraw is set, so drawing is enabled only while a border
     * has to be shown.
     */
    public void onBorderUpdate(boolean drawBorder, int borderAlpha) {
        this.setWillNotDraw(!drawBorder);
        this.m_drawBorder = drawBorder;
        this.m_borderAlpha = borderAlpha;
        this.invalidate();
    }

    /**
     * Undoing the scroll translation keeps the border on the layout's visible bounds rather than
     * moving with scrolled content.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(this.m_drawBorder) {
            canvas.save();
            canvas.translate((float)this.getScrollX(), (float)this.getScrollY());
            Drawable border = this.m_border;
            border.setAlpha(this.m_borderAlpha);
            border.setBounds(0, 0, this.getWidth(), this.getHeight());
            border.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * Also makes the layout clickable. digit_border is the default when no border attribute is
     * given; attrs must be non-null.
     */
    protected void parseBorder(AttributeSet attrs) {
        this.setClickable(true);
        this.m_border = this.getContext().getResources().getDrawable(attrs.getAttributeResourceValue((String)null, "border", R.drawable.digit_border));
        this.setOnTouchListener(new FancyBorderUpdater.StandardTouchListener(this, 40, (FancyBorderUpdater.StandardTouchListener.TouchSubListener)null));
    }
}
