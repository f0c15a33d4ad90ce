package com.telvafen.syronor.chats.viewholders

import android.text.style.URLSpan
import android.view.View

/**
 * A tapped link hands the plain number to the holder's phone callback instead of opening the URL.
 */
class TelUrlSpan(private val holder: ChatTextViewHolder, url: String, val number: String) : URLSpan(url) {
    override fun onClick(widget: View) {
        holder.onPhoneClickedCallback.invoke(number)
    }
}
