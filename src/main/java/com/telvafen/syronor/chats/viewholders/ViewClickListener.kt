package com.telvafen.syronor.chats.viewholders

import android.view.View

/**
 * Click listener of a chat row's view that runs [action]; [kind] names which view of the row it
 * serves (1: the photo of an image message).
 */
class ViewClickListener(val kind: Int, private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}
