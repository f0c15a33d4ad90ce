/*
 * Vertical index strip beside a contact list. It draws the section labels of the list's adapter
 * evenly over its height and, on touch or drag, scrolls the list to the section under the finger.
 * setListView must be called before layout or drawing because it supplies the labels, and the
 * list's adapter must implement SectionIndexer.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class ContactListSideBar extends View {
    private static final int BOTTOM_PADDING = 5;

    private static final String TAG = Global.tag("ContactListSideBar");

    private ListView m_listView;
    private SectionIndexer m_sectionIndexer = null;

    private String[] m_letters;

    private TextPaint m_paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float m_itemHeight = 1.0F;

    private Resources m_res;

    public ContactListSideBar(Context context) {
        super(context);
        _init(context);
    }

    public ContactListSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        _init(context);
    }

    public ContactListSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _init(context);
    }

    private void _init(Context context) {
        m_res = context.getResources();

        setBackgroundColor(0x44ffffff);

        m_paint.setColor(0xffa6a9aa);
        m_paint.setTextSize(20);
        m_paint.setTextAlign(Paint.Align.CENTER);
        m_paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / (float) 2;
        int i = 0;

        // The baseline of the n-th label is n times the item height, so each label sits at the
        // bottom of its slot, centered horizontally.
        for (String letter : m_letters)
            canvas.drawText(letter, x, (++i) * m_itemHeight, m_paint);

        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Each label gets an equal share of the height minus the bottom padding, and the text size
        // follows it, e.g. a height of 405 with 20 labels gives 20 pixels each.
        m_itemHeight = (float) (Math.max(b - t - BOTTOM_PADDING, 0)) / m_letters.length;
        m_paint.setTextSize((int) m_itemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a list view the touch is consumed and nothing else happens.
        if (m_listView == null)
            return true;

        super.onTouchEvent(event);

        // Maps the touch y to a label slot and clamps it. For example, y 130 with 20-pixel slots
        // gives index 6, and a drag above or below the strip gives the first or the last label.
        int i = (int) ((int) event.getY() / m_itemHeight);

        if (i >= m_letters.length)
            i = m_letters.length - 1;
        else if (i < 0)
            i = 0;

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (m_sectionIndexer == null)
                m_sectionIndexer = (SectionIndexer) m_listView.getAdapter();

            int position = m_sectionIndexer.getPositionForSection(i);

            // A section with no position, reported as -1, leaves the list where it is.
            if (position == -1)
                return true;

            m_listView.setSelection(position);
        }

        // Always consumes the event, so the strip keeps receiving the MOVE events of the drag.
        return true;
    }

    public void setListView(ListView listView) {
        m_listView = listView;
        m_sectionIndexer = (SectionIndexer) listView.getAdapter();
        m_letters = (String[]) m_sectionIndexer.getSections();
    }
}
