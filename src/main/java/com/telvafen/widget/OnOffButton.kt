/*
 * Draws a button with an on or off indicator strip near its bottom edge, plus an optional 24 dp
 * icon at the top left. Drawables and density are read at construction from styled attributes, or
 * default to green indicators when none are given. Each onDraw picks the strip from checked and
 * inverted, and an inverted button also overlays a translucent drawable on the whole view.
 */
package com.telvafen.widget

import app.res.attrs.Styleable

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity

import com.telvafen.syronor14.R

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

class OnOffButton @JvmOverloads constructor(context: Context, attrs:AttributeSet? = null, defStyle:Int = 0) : AppCompatButton(context, attrs, defStyle) {
    private var onDrawable: Drawable? = null
    private var offDrawable:Drawable? = null
    private var iconDrawable:Drawable? = null
    var inverted: Boolean = false
    var checked: Boolean = false

    // percent of size displayed for inverted drawables
    private val percent = 100
    // density
    private var density = 1.0f

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs,
                    Styleable.OnOffButton, defStyle, 0)

            try {
                loadAttributes(ta)
            } finally {
                // Recycled in finally so the TypedArray is returned even if loading throws.
                ta.recycle()
            }
        } else {
            offDrawable = ContextCompat.getDrawable(context, R.drawable.ind_green_off)
            onDrawable = ContextCompat.getDrawable(context, R.drawable.ind_green)
        }
    }

    private fun loadAttributes(ta: TypedArray) {
        val context = getContext()
        val res = context.resources
        // Attribute indices 2 and 3 hold the off and on drawables and index 0 the icon, where -1
        // marks the icon as absent.
        offDrawable = ContextCompat.getDrawable(getContext(), ta.getResourceId(2, R.drawable.ind_green_off))
        onDrawable = ContextCompat.getDrawable(getContext(), ta.getResourceId(3, R.drawable.ind_green))
        // Without attributes this stays 1.0, so the dp offsets in onDraw are taken as pixels.
        density = res.displayMetrics.density
        val resIcon = ta.getResourceId(0, -1)
        if(resIcon != -1) {
            iconDrawable = ContextCompat.getDrawable(getContext(), resIcon)
        }
        setGravity(Gravity.CENTER_HORIZONTAL + Gravity.TOP)
    }

    override fun onDraw(canvas: Canvas) {
        val width = width
        val height = height

        super.onDraw(canvas)

        var resDraw = offDrawable
        // The on drawable is used when checked differs from inverted and an on drawable exists;
        // otherwise the off drawable is used.
        if(if(inverted) { !checked } else { checked }) {
            val o = onDrawable
            if(o != null) {
                resDraw = o
            }
        }
        resDraw!!.alpha = 255
        // The strip spans the middle 80% of the width, from 10 to 3 dp above the bottom; for
        // example, 200x100 at density 2 gives (20, 80, 180, 94).
        resDraw.setBounds((width/10), (height - 10*density).toInt(), (width*9)/10, (height - 3*density).toInt())
        resDraw.draw(canvas)

        iconDrawable?.let {
            val paint = paint
            paint.isAntiAlias = true
            it.setBounds(
                0,
                0,
                (24 * density).toInt(),
                (24 * density).toInt()
            )
            it.draw(canvas)
        }
        if(inverted) {
            val res = onDrawable ?: offDrawable
            // With percent at 100, this alpha is 100 of 255 and the bounds cover the whole view,
            // since l equals width and l2 is 0.
            res!!.alpha = 100 - (100 - percent)
            val l = (width * percent) / 100
            val b = (height * percent) / 100
            val l2 = (width - l) / 2
            val b2 = (height - b) / 2
            res.setBounds(l2, b2, width - l2, height - b2)
            res.draw(canvas)
        }
    }

    fun setChecked(checked: Boolean): OnOffButton {
        this.checked = checked
        // Assigning checked directly does not redraw; this call does, and it returns this for
        // chaining.
        invalidate()
        return this
    }
}
