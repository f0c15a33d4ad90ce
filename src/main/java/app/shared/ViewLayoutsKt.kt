@file:JvmName("ViewLayoutsKt")

package app.shared

import android.text.StaticLayout
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import app.dialog.NumberParser
import com.telvafen.syronor.R
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Adjust layout of the label which depends on length of the label text
 *
 * @param text target label text
 * @param doMeasure whether room is reserved for [layout_one_line_label] beside or below the text
 */
fun applyLabelLayout(
        text: String,
        doMeasure: Boolean,
        maxItemWidth: Int,
        itemView: View,
        labelView: TextView,
        layout_one_line_label: View
) {
    val isNumber = NumberParser.isNumberLike(text)
    // The cast assumes the label sits inside a ConstraintLayout; any other parent throws
    // ClassCastException here.
    val touchTargetLayoutParams = labelView.layoutParams as ConstraintLayoutParams
    // Numbers are pushed to the right, other text to the left
    touchTargetLayoutParams.horizontalBias = if (isNumber) 1.0f else 0.0f
    // Reassigning the params is what makes the view pick up the changed bias.
    labelView.layoutParams = touchTargetLayoutParams

    // Only the start (left) compound drawable is counted, so its width plus padding is taken out
    // of the text room.
    val icon = labelView.compoundDrawables[0]
    val iconCount = if (icon != null)
        icon.intrinsicWidth + labelView.compoundDrawablePadding
    else
        0

    val largePadding = itemView.resources.getDimensionPixelSize(R.dimen.dimen_large)
    // Example: maxItemWidth 400, largePadding 16, item padding 8+8, icon 24 gives 400 - (32 + 40)
    // = 328.
    val lblMaxWidth = maxItemWidth - (largePadding * 2 + (itemView.paddingLeft + itemView.paddingRight + iconCount))

    // AT_MOST caps the reference label at the text room, while UNSPECIFIED height lets it report
    // its natural height.
    layout_one_line_label.measure(
            View.MeasureSpec.makeMeasureSpec(lblMaxWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val oneLineReferenceWidth = layout_one_line_label.measuredWidth

    val measuredHeight = layout_one_line_label.measuredHeight
    val nameMinPadding = itemView.resources.getDimensionPixelSize(R.dimen.name_min_padding)

    // The text gets what is left once the reference label is beside it; one largePadding is given
    // back because the label's own end padding covers that gap.
    val lblWidth = lblMaxWidth - (oneLineReferenceWidth - largePadding)

    val targetLabel = labelView.text
    val labelWidth = labelView.paint

    // Truncate to see if it fits in a single line
    val l = StaticLayout.Builder.obtain(targetLabel, 0, targetLabel.length, labelWidth, lblWidth).build()

    // If the text fits in a single line, make the label just wide enough for the text
    // and the one-line label beside it
    if (l.lineCount == 1 && doMeasure) {
        // Find text width
        val maxRowWidth = ceil(l.getLineWidth(0)).toInt()
        // leave room for the one-line label at the right
        labelView.layoutParams.width = (iconCount + largePadding
                + maxRowWidth + oneLineReferenceWidth)
        // The right padding equals the reference label width, so the reference label can be drawn
        // over that strip of the label.
        labelView.setPadding(
                largePadding,
                labelView.paddingTop,
                oneLineReferenceWidth,
                nameMinPadding
        )
        labelView.maxLines = 1

        // Calling requestLayout while already in a layout pass would be ignored or repeat the
        // pass, so it is only asked for outside one.
        if (!labelView.isInLayout) {
            labelView.requestLayout()
        }
    } else {
        // The text is laid out again at the full width, since it no longer has to share a line
        // with the reference label.
        val l = StaticLayout.Builder.obtain(targetLabel, 0, targetLabel.length, labelView.paint, lblMaxWidth).build()
        // Find text width
        var longestLine = 0.0.toFloat()
        // Find the longest line width.
        val lineCount = l.lineCount
        // The widest line sets the label width, so a short last line does not shrink it.
        for (idx in 0 until lineCount) {
            val lln = l.getLineWidth(idx)
            if (lln > longestLine) {
                longestLine = lln
            }
        }
        // cap the row width at the layout width
        val maxRowWidth = min(ceil(longestLine).toInt(), l.width)

        // The last line's width and height decide whether the reference label can sit beside it
        // instead of below it.
        val lastLineRow = ceil(l.getLineWidth(l.getLineCount() - 1)).toInt()
        val lastLineHeight = (l.getLineBottom(l.getLineCount() - 1)
                - l.getLineTop(l.getLineCount() - 1))
        // Example: a name_min_padding of 8 gives an extra margin of 2.
        val extraMargin = nameMinPadding / 4

        var rowPadding = 0
        if (doMeasure) {
            // Beside the last line only when there is more than one line, the gap after the last
            // line is wide enough, and the text is not a number.
            if (l.lineCount != 1
                    && maxRowWidth - lastLineRow >= oneLineReferenceWidth - largePadding
                    && !isNumber
            ) {
                // The one-line label fits beside the last line
                if (measuredHeight > lastLineHeight) {
                    // A reference label taller than the last line needs the difference as bottom
                    // padding so it is not clipped.
                    rowPadding = measuredHeight - lastLineHeight
                }
                // The bottom padding is never less than name_min_padding.
                rowPadding = max(extraMargin + rowPadding, nameMinPadding)
            } else {
                // The one-line label goes below the text
                rowPadding = extraMargin + measuredHeight
            }
        }
        // Without doMeasure rowPadding stays 0, so no room is kept for the reference label.
        labelView.layoutParams.width = (largePadding * 2
                + maxRowWidth + iconCount)
        labelView.setPadding(
                largePadding,
                labelView.paddingTop,
                largePadding,
                rowPadding
        )

        // Wrapped text needs unlimited lines, undoing the single-line limit set in the other
        // branch.
        labelView.maxLines = Integer.MAX_VALUE
        if (!labelView.isInLayout) {
            labelView.requestLayout()
        }
    }
}
