package app.conversations

import app.chat2.ChatInfo
import app.chat2.ChatsService
import app.data.ChatListHolder as ChatListState
import com.telvafen.myphone.proto.ChatPartyInfo
import com.telvafen.myphone.proto.NotificationChatTransferred
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Builds the chat for a party record the server sent and puts it into the shared list, telling
 * whether the list changed. Kind 14 (a conversation info response) also adds a chat the list does
 * not hold yet when it belongs to the shown inbox or archive; kind 15 (a chat transferred) only
 * replaces a chat already listed. The last message and unread count already known are kept; a listed
 * chat that is no longer in the list's inbox or archive is taken off it.
 */
class ConversationUpdateTask(
    private val party: ChatPartyInfo,
    private val state: ChatListState,
    private val chatService: ChatsService,
    private val kind: Int
) : Supplier<SingleSource<Any>> {

    constructor(state: ChatListState, transferred: NotificationChatTransferred, chatService: ChatsService, kind: Int) :
        this(transferred.partyInfo, state, chatService, kind)

    override fun get(): SingleSource<Any> = chatService.buildChatInfo(party).map { merge(it) }

    private fun merge(info: ChatInfo): Any {
        val chats = state.chats
        val index = chats.indexOfFirst { it.id == info.id }
        if (index >= 0) {
            // a chat archived or restored leaves the list it no longer belongs to (the inbox or the archive)
            if (info.isArchived != state.isArchived) {
                chats.removeAt(index)
                return true
            }
            val old = chats[index]
            chats[index] = info.copy(lastMessage = old.lastMessage, unreadMessagesCount = old.unreadMessagesCount)
            return true
        }
        if (kind == 14 && info.isArchived == state.isArchived) {
            chats.add(0, info)
            return true
        }
        return false
    }
}
