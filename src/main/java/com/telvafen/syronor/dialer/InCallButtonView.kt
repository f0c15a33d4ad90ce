/*
 * Builds a compound in-call button by inflating an ImageButton and a CheckedTextView label into
 * this layout. It then applies text, icon, colours and activated or enabled state from XML
 * attributes. The setters and overrides below push state and clicks to both children, so icon and
 * label behave as one control.
 */
package com.telvafen.syronor.dialer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageButton
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.navigation.StyleableAttrs
import bindings.ViewBindingHolder
import app.shared.ViewFinder as ChildViews

class InCallButtonView(
    context: Context,
    attrs: AttributeSet?,
): ConstraintLayout(context, attrs, 0) {

    /**
     * Inflating with this view as root attaches the children directly to it. A missing child
     * throws NullPointerException naming the resource.
     */
    val binding = let {
        LayoutInflater.from(context).inflate(2131558673, this@InCallButtonView)
        val button = ChildViews.findById(this, 2131362409) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362409))
        val label = ChildViews.findById(this, 2131362410) as CheckedTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362410))
        ViewBindingHolder(this, button, label, 16)
    }

    private val button
        get() = binding.first as ImageButton

    private val label
        get() = binding.second as CheckedTextView

    init {
        // Attributes are read by index into StyleableAttrs.textAttrIds: 2 is the text, 0 the icon,
        // 1 the label colour, 4 the icon tint, 3 activated and 5 enabled.
        context.obtainStyledAttributes(attrs, StyleableAttrs.textAttrIds).run {
            try {
                // The text may be a literal string or a string reference; any other attribute type
                // leaves the label as inflated.
                when (getType(2)) {
                    TypedValue.TYPE_STRING -> setText(getString(2))
                    // A reference attribute with no resource falls back to
                    // android.R.string.untitled.
                    TypedValue.TYPE_REFERENCE -> setText(getResourceId(2, android.R.string.untitled))
                }
                // A value of -1 means no icon attribute was given, so the layout's default image
                // stays.
                val drawable = getResourceId(0, -1)
                if (drawable != -1) {
                    button.setImageResource(drawable)
                }
                getColorStateList(1)?.let { label.setTextColor(it) }
                getColorStateList(4)?.let { button.imageTintList = it }
                // These assignments go through the overrides below, which use button and label.
                // They work only because binding is declared above this init block and is set
                // first.
                isActivated = getBoolean(3, false)
                isEnabled = getBoolean(5, true)
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads throws.
                recycle()
            }
        }
    }

    fun setText(text: String?){
        label.text = text
    }
    fun setText(@StringRes text: Int){
        label.setText(text)
    }

    fun setIconResource(@DrawableRes resId: Int) {
        button.setImageResource(resId)
        // Clearing the background resource leaves only the image visible on the button.
        button.setBackgroundResource(0)
    }

    /**
     * The override never calls super, so this container's own activated flag stays unchanged and
     * only the two children change.
     */
    override fun setActivated(activated: Boolean) {
        button.isActivated = activated
        label.isActivated = activated
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.isEnabled = enabled
        label.isEnabled = enabled
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        // The listener is set on this view and on both children, so a tap on the icon, the label
        // or the space around them reaches it.
        super.setOnClickListener(listener)
        button.setOnClickListener(listener)
        label.setOnClickListener(listener)
    }
}
