/*
 * Merges chat and contact search results into one sectioned list with a view mode.
 */
package app.chatlist

import com.telvafen.widget.Empty
import com.telvafen.widget.NoResults
import com.telvafen.widget.Content as Results
import com.telvafen.widget.Loading

import io.reactivex.rxjava3.functions.Function

import java.util.ArrayList
import java.util.Optional

class SearchResultMapper(
    val presenter: ChatListPresenter, val searchText: String
) : Function<Pair<List<Any?>, Optional<List<Any?>>>, ListData> {
    override fun apply(
        result: Pair<List<Any?>, Optional<List<Any?>>>
    ): ListData {
        val (chats, optContacts) = result
        val contacts = (if (optContacts.isPresent) optContacts.get() else null) ?: listOf()
        // Each non-empty section gets one extra slot for its header
        val chatsSize = (if (chats.isNotEmpty()) chats.size + 1 else 0)
        val contactsSize =
            (if (contacts.isNotEmpty()) contacts.size + 1 else 0)
        // For 3 chats and 2 contacts the capacity is 3+1+2+1 = 7: the Chats delimiter, 3 chats,
        // the Contacts delimiter, then 2 contacts.
        val items = ArrayList<Any?>(chatsSize + contactsSize)
        if (chats.isNotEmpty()) {
            items.add(ChatListItem.Delimiter.Chats)
            items.addAll(chats)
        }
        if (contacts.isNotEmpty()) {
            items.add(ChatListItem.Delimiter.Contacts)
            items.addAll(contacts)
        }
        val viewMode = when {
            // An absent contacts Optional with no chats gives Loading. Present but empty contacts
            // fall through to NoResults or Empty, and chats without contacts show as Results.
            chats.isEmpty() && !optContacts.isPresent -> Loading
            // With nothing found, a typed query shows NoResults and an empty query shows
            // Empty.
            items.isEmpty() -> if (searchText.isNotEmpty()) NoResults else Empty
            else -> Results
        }
        return ListData(items, viewMode)
    }
}
