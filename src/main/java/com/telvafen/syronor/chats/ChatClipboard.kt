package com.telvafen.syronor.chats

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.telvafen.syronor.R

/** Copies a message's text or a number from the chat screen to the clipboard, with a toast. */
class ChatClipboard(val context: Context) {
    fun copy(text: String) {
        val service = context.getSystemService(ClipboardManager::class.java)
        service?.setPrimaryClip(ClipData.newPlainText(null, text))
        Toast.makeText(
            context.applicationContext,
            context.applicationContext.getString(R.string.Copy_to_clipboard_description),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun copyText(text: String) = copy(text)
}
