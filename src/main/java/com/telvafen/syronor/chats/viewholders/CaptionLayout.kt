package com.telvafen.syronor.chats.viewholders

import android.view.View
import android.widget.TextView

/**
 * Lays out a message's caption [label] (app.shared.applyLabelLayout) under the names the chat's
 * view holders pass it by: the sender line hidden or not, the list's column width, the row and its
 * footer.
 */
internal fun applyLabelLayout(
    text: String,
    isSenderHidden: Boolean,
    columnWidth: Int,
    parent: View,
    label: TextView,
    footer: View
) = app.shared.applyLabelLayout(text, isSenderHidden, columnWidth, parent, label, footer)

/** A width the list's viewport getter hands back as a plain value, as a whole number of pixels. */
internal fun Any.toInt(): Int = (this as Number).toInt()
