/*
 * Edits the shared chat list held by a ChatListHolder, either re-sorting it or prepending a chat.
 * The items must be an ArrayList, or the cast throws.
 */
package app.chatlist

import app.chat2.ChatInfo
import app.data.ChatListHolder
import io.reactivex.rxjava3.functions.Consumer

internal class ChatListConsumer(
    val chatList: ChatListHolder,
    val mode: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            // The value false leaves the list unsorted.
            0 -> if (value as Boolean) ListSorter.sort(chatList.items as ArrayList<ChatInfo>)
            else -> (chatList.items as ArrayList<ChatInfo>).add(0, value as ChatInfo)
        }
    }
}
