package app.chatlist

import android.util.Log
import app.desktop.AppLog
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Function

/** What the chat list stream turns a failure into. */
object ChatListFallbacks {

    /**
     * Logs the failure and ends the update stream with one last change, so the chats loaded so far
     * are still shown.
     */
    @JvmField
    val ON_ERROR: Function<Throwable, Any> = Function { error ->
        val level = LogLevel.Error
        if (AppLog.level <= level) {
            val logger = AppLog.logger
            if (logger != null) {
                if (logger.level <= level) logger.writer.write(level, ChatListService.TAG, "chat list updates failed: $error")
            } else {
                Log.println(Log.ERROR, ChatListService.TAG, "chat list updates failed: $error")
            }
        }
        true
    }
}
