package core

import app.chat2.ChatMessageItem
import app.chat2.ChatMessagesPresenter
import io.reactivex.rxjava3.functions.Consumer

/**
 * A callback that gets a loaded result together with the [value] it was asked for, picked by
 * [kind]: 6 keeps the loaded replied messages in the presenter's store, so that the messages
 * replying to them can show them; ids of [value] that came back empty are left as they are.
 */
class PairedCallback(
    private val presenter: ChatMessagesPresenter,
    private val kind: Int,
    private val value: Any?,
) : Consumer<Any> {
    override fun accept(result: Any) {
        when (kind) {
            6 -> {
                val requested = value as Set<*>
                val store = presenter.messagesState
                for (item in result as List<*>) {
                    val message = item as ChatMessageItem
                    if (message.id in requested && message.id !in store.messageIds) {
                        store.messagesById[message.id] = message
                    }
                }
            }
        }
    }
}
