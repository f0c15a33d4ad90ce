package app.chat

import app.chat.cache.ChatMessagesCache

/**
 * The chat screen's one-off steps, by [kind]. 5: builds the chat messages cache ([target], a
 * [ChatMessagesCache]) before the cached pages are read from it.
 */
class ChatRunnable(private val kind: Int, private val target: Any?) : io.reactivex.rxjava3.functions.Action, Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as ChatMessagesCache).getCache()
            else -> throw IllegalStateException("Unknown chat step $kind")
        }
    }
}
