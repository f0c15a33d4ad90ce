package app.errors

import app.chatlist.ChatListPresenter
import app.desktop.AppLog
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs a failed request on its way through (doOnError), by kind: 6 is the chat list's delete of
 * the selected chats (under the chat list's tag). The error still ends the stream.
 */
class RequestErrorLogger(private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (kind) {
            6 -> AppLog.log(LogLevel.Error, ChatListPresenter.TAG, formatErrorMessage(error, "delete chats failed", true))
            else -> throw IllegalStateException("Unknown error mapper kind $kind")
        }
    }
}
