package handlers

import app.chat2.ChatMessageItem
import app.chat2.ChatMessagesPresenter
import app.chat2.InsertPosition
import app.chat2.MessagesUpdate
import app.chat2.NewMessages2
import java.util.concurrent.Callable

/**
 * A batch of messages applied to the conversation's message store when called, picked by
 * [kind]: 2 adds new messages at the bottom, 3 replaces the messages from the reload's start on.
 * A batch that comes before the store was initialized is left out: the first page carries it.
 */
class UpdateCallable(
    private val presenter: ChatMessagesPresenter,
    private val update: Any,
    private val wasInitialized: Boolean,
    private val kind: Int
) : Callable<Any> {
    override fun call(): Any {
        if (!wasInitialized) return Unit
        val store = presenter.messagesState
        when (kind) {
            2 -> {
                for (item in (update as NewMessages2).messages) {
                    store.insert(item as ChatMessageItem, InsertPosition.EXPECTED_BOTTOM)
                }
            }
            3 -> {
                val reload = update as MessagesUpdate
                val from = reload.messages.minOfOrNull { it.id } ?: reload.fromId
                val it = store.messages.iterator()
                while (it.hasNext()) {
                    val id = it.next().id
                    if (id >= from) {
                        it.remove()
                        store.messageIds.remove(id)
                    }
                }
                for (item in reload.messages) {
                    store.insert(item, InsertPosition.EXPECTED_BOTTOM)
                }
                store.hasMore = !reload.isAllLoaded
            }
            else -> throw IllegalArgumentException("Unknown message batch step $kind")
        }
        return Unit
    }
}
