package app.errors

import app.chatlist.ChatListBinder
import app.desktop.LogLevel
import app.shared.formatErrorMessage

/**
 * Logs the failure of one named stream ([what]) of its [owner]; [kind] says which owner it is:
 * 17 is the chat list binder (its logger, under ChatListBinder.TAG). The error is only logged,
 * not rethrown.
 */
class StreamErrorHandler(
    private val owner: Any,
    private val kind: Int,
    private val what: String,
) : (Throwable) -> Unit {

    override fun invoke(err: Throwable) {
        when (kind) {
            17 -> {
                val log = (owner as ChatListBinder).logger
                if (log.minLevel <= LogLevel.Error) {
                    log.sink.write(LogLevel.Error, ChatListBinder.TAG, formatErrorMessage(err, "$what failed", true))
                }
            }
            else -> Unit
        }
    }
}
