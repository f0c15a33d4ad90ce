/*
 * Draws a Button with a small indicator bar along its bottom edge that shows the on or off state,
 * plus an optional corner tag image and an optional centred highlight. parseInd reads the
 * indicator drawables, the tag and the density from XML attributes. setOn stores the state and
 * invalidates, so onDraw repaints with the matching drawable.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.telvafen.syronor14.R;

public class OnOffButton extends Button {
    private Drawable ind;
    private Drawable indOn;
    private boolean drawHighlight = false;
    private int highlightScale = 100;
    private Drawable tag;

    /**
     * Without attributes, the default drawables are used, the density stays 1, and no tag or
     * gravity is set.
     */
    public OnOffButton(Context context) {
        super(context);
        ind = context.getResources().getDrawable(R.drawable.ind_green_off);
        indOn = context.getResources().getDrawable(R.drawable.ind_green);
    }

    public OnOffButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseInd(attrs);
    }

    public OnOffButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseInd(attrs);
    }

    /**
     * Attributes are read without a namespace, and attrs must be non-null. A missing tag attribute
     * yields -1 and leaves tag null.
     */
    private void parseInd(AttributeSet attrs) {
        Resources res = getContext().getResources();

        ind = res.getDrawable(attrs.getAttributeResourceValue(null, "ind", R.drawable.ind_green_off));
        indOn = res.getDrawable(attrs.getAttributeResourceValue(null, "indOn", R.drawable.ind_green));

        m_density = res.getDisplayMetrics().density;

        int tagId = attrs.getAttributeResourceValue(null, "tag", -1);
        if (tagId != -1) {
            tag = res.getDrawable(tagId);
        }

        setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
    }

    private boolean m_isOn = false;

    public boolean isOn() {
        return m_isOn;
    }

    private float m_density = 1.f;

    @Override
    protected void onDraw(Canvas canvas) {
        final int w = getWidth();
        final int h = getHeight();

        super.onDraw(canvas);

        Drawable ind = this.ind;

        boolean draw_on = m_isOn;
        if (drawHighlight) {
            // While highlighting, the drawn state is the opposite of the real one.
            draw_on = !m_isOn;
        }

        if (draw_on && indOn != null) {
            ind = indOn;
        }
        // Full alpha is restored on every draw because the highlight pass may have lowered the
        // alpha of this same drawable.
        ind.setAlpha(255);
        // The bar spans the middle 80% of the width, from 10 to 3 density units above the bottom.
        // With w=100, h=48 and density 2, the bounds are 10, 28, 90, 42.
        ind.setBounds(w/10, (int) (h-10*m_density), w*9/10, (int) (h-3*m_density));
        ind.draw(canvas);

        if (tag != null) {
            getPaint().setAntiAlias(true);
            tag.setBounds(0, 0, (int) (24*m_density), (int) (24*m_density));
            tag.draw(canvas);
        }

        // draw transparent ind
        if (drawHighlight) {
            Drawable sub = indOn != null ? indOn : ind;
            // The alpha expression works out to highlightScale. At the default of 100, the overlay
            // fills the whole view at alpha 100.
            sub.setAlpha('\u00C8' - (200  - highlightScale));
            final int sw = highlightScale * w / 100;
            final int sh = highlightScale * h / 100;
            sub.setBounds((w - sw)/2, (h - sh)/2, w - (w - sw)/2, h - (h - sh)/2);
            sub.draw(canvas);
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    public OnOffButton setOn(boolean isOn) {
        m_isOn = isOn;
        invalidate();

        return this;
    }
}
