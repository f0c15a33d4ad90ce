/*
 * Draws a chat bubble background whose corner radii and optional tail arrow depend on message
 * direction and the message's place in a run of messages. applyBubbleStyle reads four corner
 * dimensions, picks the top and bottom radii from sameSender and endOfChats, mirrors them for
 * incoming versus outgoing, and builds a rounded ShapeDrawable. When the tail is needed, it stacks
 * an arrow drawable under the bubble in a LayerDrawable and enlarges the bottom padding to match.
 * The view keeps no style state, so a reused view needs applyBubbleStyle called again for each
 * message.
 */
package com.telvafen.syronor.chats.widget

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.telvafen.syronor14.R
import app.feedback.emoji.CornerRadii
import resourcecompat.ColorStateLists
import resourcecompat.Colors
import resourcecompat.Drawables

class ChatMessageView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, 0) {

    /**
     * Resolved on first use and reused as the base bottom padding in every style call.
     */
    private val layoutPadding by lazy {
        resources.getDimensionPixelSize(R.dimen.bubble_corner_large)
    }

    fun applyBubbleStyle(isIncoming: Boolean, sameSender: Boolean, endOfChats: Boolean) {
        val groupedOuterRadius =
            resources.getDimensionPixelSize(R.dimen.bubble_corner_grouped_outer).toFloat()
        val groupedInnerRadius =
            resources.getDimensionPixelSize(R.dimen.bubble_corner_grouped_inner).toFloat()
        val outerRadius =
            resources.getDimensionPixelSize(R.dimen.bubble_corner_outer).toFloat()
        val innerRadius =
            resources.getDimensionPixelSize(R.dimen.bubble_corner_inner).toFloat()

        // A message from the same sender gets the grouped radii on top, and the bottom outer
        // corner stays square (0) unless endOfChats is set.
        val topOuterRadius = if (sameSender) groupedOuterRadius else outerRadius
        val topInnerRadius = if (sameSender) groupedInnerRadius else innerRadius
        val bottomOuterRadius = if (endOfChats) groupedOuterRadius else 0f
        val bottomInnerRadius = if (endOfChats) groupedInnerRadius else innerRadius

        // Outgoing bubbles pass each top and bottom pair to CornerRadii in swapped order, which
        // mirrors the shape horizontally.
        val radii = if (isIncoming) {
            CornerRadii(topInnerRadius, topOuterRadius, bottomInnerRadius, bottomOuterRadius)
        } else {
            CornerRadii(topOuterRadius, topInnerRadius, bottomOuterRadius, bottomInnerRadius)
        }

        // Corner order expected by RoundRectShape: top-left, top-right, bottom-right, bottom-left
        val background = ShapeDrawable(
            RoundRectShape(
                floatArrayOf(
                    radii.topLeft, radii.topLeft,
                    radii.topRight, radii.topRight,
                    radii.bottomRight, radii.bottomRight,
                    radii.bottomLeft, radii.bottomLeft
                ),
                null,
                null
            )
        )

        val strokeColorId = if (isIncoming) R.color.message_incoming_background
        else R.color.message_outgoing_background
        background.paint.color = Colors.color(resources, R.color.tcx_border, context.theme)
        // The tint list, chosen by direction, is applied on top of the paint colour set just
        // before it.
        background.setTintList(ColorStateLists.colorStateList(resources, strokeColorId, context.theme))

        if (endOfChats) {
            setPadding(paddingLeft, paddingTop, paddingRight, layoutPadding)
        } else {
            val arrowId =
                if (isIncoming) R.drawable.background_incoming_arrow else R.drawable.background_outgoing_arrow
            val arrow = Drawables.drawable(resources, arrowId, context.theme)!!
            // Layer 1, the bubble, is inset from the bottom by the arrow's height, and layer 0,
            // the arrow, sits at bottom gravity, so the arrow shows in the gap below the bubble;
            // the padding grows by the same height so content stays inside the bubble.
            val replyBounds = LayerDrawable(arrayOf(arrow, background)).apply {
                setLayerInsetBottom(1, arrow.intrinsicHeight)
                setLayerGravity(0, Gravity.BOTTOM)
            }

            setPadding(paddingLeft, paddingTop, paddingRight, layoutPadding + arrow.intrinsicHeight)
            setBackground(replyBounds)
            return
        }

        setBackground(background)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            applyBubbleStyle(isIncoming = true, sameSender = true, endOfChats = false)
        }
    }
}
