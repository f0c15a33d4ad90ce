package app.chatlist

import app.desktop.AppLog
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

/** Logs a failed archive ([archive] false) or unarchive of the selected chats; the error still ends the request. */
class ArchiveUnarchive(private val archive: Boolean) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val what = if (archive) "unarchive failed" else "archive failed"
        AppLog.log(LogLevel.Error, ChatListPresenter.TAG, formatErrorMessage(error, what, true))
    }
}
