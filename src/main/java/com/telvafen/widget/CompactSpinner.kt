/*
 * A spinner that, when its parent gives only an upper bound on width, shrinks to the selected
 * item's width plus the background's padding and its own padding. The height stays as the
 * superclass measured it.
 */
package com.telvafen.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSpinner

class CompactSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs, android.R.attr.spinnerStyle) {
    /**
     * Reused on every measure to receive the background drawable's padding.
     */
    private val padding = Rect()
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val adapter = adapter
        val background = background
        var width = 0
        if (adapter != null) {
            // UNSPECIFIED mode ignores the size part, so the item reports its natural width.
            val childWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.UNSPECIFIED)
            val position = selectedItemPosition
            // Measure only the selected item so the spinner wraps its current content
            if (position >= 0 && position < adapter.count) {
                val view = adapter.getView(position, null, this)
                if (view.layoutParams == null) {
                    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                view.measure(childWidthSpec, measuredHeight)
                width = view.measuredWidth
            }
            if (background != null) {
                background.getPadding(padding)
                width += padding.left + padding.right
            }
        }
        width += paddingLeft + paddingRight
        // Only AT_MOST replaces the width; EXACTLY and UNSPECIFIED keep the superclass width.
        // Example: a 120 px item, background padding 8+8 and view padding 4+4 give 144;
        // resolveSize keeps 144 under a bound of 200 and cuts it to 100 under a bound of 100.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), measuredHeight)
        }
    }

}
