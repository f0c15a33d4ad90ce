package util

import app.desktop.AppLog
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer

/** Logs the ids of the chats that changed, at debug level. */
class ChatChangesConsumer private constructor() : Consumer<Any> {
    override fun accept(changedIds: Any) {
        val logger = AppLog.logger ?: return
        if (logger.isDebug) {
            logger.d(TAG, "changed chats $changedIds")
        }
    }

    companion object {
        const val TAG = "Chat.Changes"

        @JvmField
        val INSTANCE = ChatChangesConsumer()
    }
}
