/*
 * A text view that draws a border over its text, with the border's visibility and alpha pushed in
 * through onBorderUpdate. When inflated with attributes, it loads the border from the
 * null-namespace border attribute and attaches a StandardTouchListener that has no sub-listener.
 * The Context-only constructor sets up neither.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telvafen.syronor14.R;

public class FancyLabel extends TextView implements FancyBorderUpdater.BorderListener
{
    private Drawable m_border;
    private boolean m_drawBorder = false;
    private int m_borderAlpha = 255;

    public FancyLabel(Context context) {
        super(context);
    }

    public FancyLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.parseBorder(attrs);
    }

    public FancyLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.parseBorder(attrs);
    }

    public void onBorderUpdate(boolean drawBorder, int borderAlpha) {
        this.m_drawBorder = drawBorder;
        this.m_borderAlpha = borderAlpha;
        this.invalidate();
    }

    /**
     * The border is drawn after the text. Translating by the scroll offset pins it to the visible
     * bounds, for example while a long line scrolls.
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
     * Also makes the view clickable. Without a border attribute it uses digit_border; attrs must
     * not be null.
     */
    protected void parseBorder(AttributeSet attrs) {
        this.setClickable(true);
        this.m_border = this.getContext().getResources().getDrawable(attrs.getAttributeResourceValue((String)null, "border", R.drawable.digit_border));
        this.setOnTouchListener(new FancyBorderUpdater.StandardTouchListener(this, 40, (FancyBorderUpdater.StandardTouchListener.TouchSubListener)null));
    }
}
