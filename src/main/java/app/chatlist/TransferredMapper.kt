/*
 * Wraps chat list state updates into deferred Singles; the constructor's argument order picks the
 * kind.
 */
package app.chatlist

import com.telvafen.myphone.proto.NotificationChatTransferred

import app.data.ChatListHolder as ChatListState
import app.chatupdates.UnreadUpdateTask
import app.conversations.ConversationUpdateTask

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single

class TransferredMapper private constructor(
    private val kind: Int, private val state: ChatListState, private val logger: ChatListService
) : Function<Any, Any> {
    /**
     * With state first, maps a NotificationChatTransferred to a conversation update deferred until
     * subscription.
     */
    constructor(state: ChatListState, logger: ChatListService) : this(0, state, logger)

    /**
     * With the service first, maps a map value to an unread update task that runs on subscription.
     */
    constructor(logger: ChatListService, state: ChatListState) : this(1, state, logger)

    override fun apply(updated: Any): Any {
        return when (kind) {
            0 -> {
                val transferred = updated as NotificationChatTransferred
                Single.defer(ConversationUpdateTask(state, transferred, logger.chatService, 15))
            }
            else -> Single.fromCallable(UnreadUpdateTask(logger, state, updated as Map<*, *>, 4))
        }
    }
}
