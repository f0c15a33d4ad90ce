package app.chatlist

import app.shared.formatErrorMessage

/** Log text for the chat list's failed streams. */
object ChatListLogText {
    /** [message], then the error's description (and its stack when [withStack]). */
    @JvmStatic
    fun formatMessage(error: Throwable, message: String, withStack: Boolean): String =
        formatErrorMessage(error, message, withStack)
}
