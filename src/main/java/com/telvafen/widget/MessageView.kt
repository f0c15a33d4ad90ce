/*
 * A frame that inflates an image-and-title layout, keeps both views in a binding, and fills them
 * from the frameMessage and frameImage attributes. The setters then cast binding.first to
 * ImageView and binding.second to TextView to change the image or the title.
 */
package com.telvafen.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telvafen.syronor14.R
import app.dialog.ConferenceFunction
import app.shared.ViewFinder

class MessageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Assigned once in init; every setter reads it.
     */
    private val binding: ConferenceFunction

    fun setImageDrawable(drawable: Drawable) {
        (binding.first as ImageView).setImageDrawable(drawable)
    }

    fun setImageResource(resId: Int) {
        (binding.first as ImageView).setImageResource(resId)
    }

    fun setText(value: String) {
        (binding.second as TextView).text = value
    }

    fun setText(text: Int) {
        (binding.second as TextView).setText(text)
    }

    init {
        // Inflated without attaching, then added explicitly as the only child.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_state, this, false)
        addView(view)
        // A missing id fails at construction with the resource name in the message.
        val image = ViewFinder.requireView(view, R.id.empty_state_image) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.empty_state_image))
        val title = ViewFinder.requireView(view, R.id.empty_title) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.empty_title))
        view as RelativeLayout
        binding = ConferenceFunction(image, 16, title)
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.FrameMessage)
        try {
            // A title id of 0 keeps the layout's own text, while the image id is passed through
            // even when 0.
            array.getResourceId(R.styleable.FrameMessage_frameMessage, 0).let { if (it != 0) title.setText(it) }
            image.setImageResource(array.getResourceId(R.styleable.FrameMessage_frameImage, 0))
        } finally {
            // The recycle runs in finally so the TypedArray is released even if applying a
            // resource throws.
            array.recycle()
        }
    }
}
