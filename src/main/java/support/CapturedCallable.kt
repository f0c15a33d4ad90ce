package support

import app.chat2.ChatMessageItem
import app.chat2.ChatMessagesPresenter
import app.chat2.History
import app.chat2.Initialize
import app.chat2.InsertPosition
import app.chat2.PrefetchedUpdate
import app.chat2.TailUpdate
import java.util.concurrent.Callable

/**
 * The conversation's message updates applied to the presenter's message store when called,
 * picked by [kind]: 14 adds a tail page, 15 an older history page, 16 keeps prefetched
 * messages aside ([owner] is the update, [arg] the presenter), 17 puts in the first state.
 */
class CapturedCallable(private val owner: Any, private val kind: Int, private val arg: Any) : Callable<Any> {
    override fun call(): Any {
        when (kind) {
            14 -> {
                val update = arg as TailUpdate
                val store = (owner as ChatMessagesPresenter).messagesState
                for (item in update.messages) {
                    store.insert(item, InsertPosition.EXPECTED_BOTTOM)
                }
                store.hasMore = !update.isAllLoaded
            }
            15 -> {
                val update = arg as History
                val store = (owner as ChatMessagesPresenter).messagesState
                for (item in update.messages) {
                    store.insert(item, InsertPosition.EXPECTED_TOP)
                }
                store.hasMore = !update.isAllLoaded
                store.isLoading = false
            }
            16 -> {
                val update = owner as PrefetchedUpdate
                val store = (arg as ChatMessagesPresenter).messagesState
                for (item in update.messages) {
                    val message = item as ChatMessageItem
                    // Messages already in the list stay there; only the others are kept aside.
                    if (message.id !in store.messageIds) {
                        store.messagesById[message.id] = message
                    }
                }
            }
            17 -> {
                val update = arg as Initialize
                val store = (owner as ChatMessagesPresenter).messagesState
                store.reset(update.messages, emptyList(), !update.isAllLoaded)
            }
            else -> throw IllegalArgumentException("Unknown chat update step $kind")
        }
        return Unit
    }
}
