/*
 * Acts on the shared chat list state for stream operators. As a predicate, it passes values only
 * while history is not fully loaded. As a mapper, its kind selects a snapshot of the chats, a
 * deferred state update for one notification type, or moving a chat to the top.
 */
package app.chatlist

import com.telvafen.myphone.proto.AnonymousSessionClosed
import com.telvafen.myphone.proto.NotificationChatFileProgress
import com.telvafen.myphone.proto.NotificationChatMessageStatus
import com.telvafen.myphone.proto.NotificationConversationRemoved

import app.chat2.ChatInfo
import app.data.ChatListHolder as ChatListState
import app.chatupdates.StateUpdateTask
import app.audio.PredicateAdapter

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

import java.util.ArrayList
import io.reactivex.rxjava3.core.Single

class MessageHandler(
    private val state: ChatListState, private val kind: Int
) : Function<Any, Any>, Predicate<Any> {
    override fun test(msg: Any): Boolean {
        return !state.allHistoryLoaded
    }

    override fun apply(message: Any): Any {
        when (kind) {
            0 -> {
                // toList copies the chats, so later moves do not change an emitted snapshot.
                return ChatListData(state.chats.toList(), state.allHistoryLoaded)
            }
            1 -> {
                val status = message as NotificationChatMessageStatus
                // fromCallable runs the update task on subscription, not when this mapping runs.
                return Single.fromCallable(StateUpdateTask(state, 10, status))
            }
            2 -> {
                val conversationRemoved = message as NotificationConversationRemoved
                return Single.fromCallable(StateUpdateTask(state, 11, conversationRemoved))
            }
            4 -> {
                val anonymousSessionClosed = message as AnonymousSessionClosed
                return Single.fromCallable(StateUpdateTask(state, 12, anonymousSessionClosed))
            }
            5 -> {
                val progress = message as NotificationChatFileProgress
                return Single.fromCallable(StateUpdateTask(state, 13, progress))
            }
            else -> {
                // Moves the chat to the top of the list
                val message2 = message as ChatInfo?
                val cache = state.chats as ArrayList<ChatInfo>
                // Removing any entry with the same id first keeps the chat listed once. The cast
                // needs the state's chats to be an ArrayList and the value to be non-null.
                cache.removeIf { it.id == message2?.id }
                cache.add(0, message2!!)
                return true
            }
        }
    }
}
