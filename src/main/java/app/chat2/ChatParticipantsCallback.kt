/*
 * Feeds values for the participants screen into its list view, choosing by index. Index 0 takes a
 * ChatInfo and sets whether contacts can be selected and added. Any other index takes a
 * ContactListData and replaces the list items.
 */
package app.chat2

import com.telvafen.syronor.chats.ChatParticipantsFragment
import com.telvafen.syronor.contacts.ContactListData
import io.reactivex.rxjava3.functions.Consumer

internal class ChatParticipantsCallback(val fragment: ChatParticipantsFragment, val index: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when(this.index) {
            0 -> {
                val _value = value as ChatInfo
                // Selectable means the chat is not archived and either has no live participant or
                // is an active foreign chat; for example, an archived chat is never selectable.
                val isSelecteable =
                    !_value.isArchived && (!_value.hasLiveChatParticipant() || _value.isActiveForeign)
                val adapter = this.fragment.binding2!!.root.adapter
                // The adapter is rebound only when the flag actually changes, so repeated
                // identical ChatInfo values skip a full notifyDataSetChanged.
                if (adapter.selectable != isSelecteable) {
                    adapter.selectable = isSelecteable
                    adapter.notifyDataSetChanged()
                }

                // The add-contact control is shown and enabled by the same flag, whether or not
                // the adapter changed.
                this.fragment.binding2!!.root.setAddContactVisible(isSelecteable)
                this.fragment.binding2!!.root.setAddContactEnabled(isSelecteable)

            }
            else -> {
                val _value = value as ContactListData
                this.fragment.binding2!!.root.setItems(_value)
            }
        }
    }

}
