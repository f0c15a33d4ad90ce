package app.shared

import android.view.View
import android.widget.TextView

/** The label layout of ViewLayoutsKt under the object form the chat view holders call it by. */
object ViewLayouts {
    /** Lays out a chat message's text (see [applyLabelLayout]). */
    fun layoutMessage(text: String, doMeasure: Boolean, maxItemWidth: Int, itemView: View, labelView: TextView, container: View) =
        applyLabelLayout(text, doMeasure, maxItemWidth, itemView, labelView, container)
}
