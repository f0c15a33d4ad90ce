/*
 * Turns a list of contacts into the data a contact list view shows. The list's view mode depends
 * on whether any contacts came back and whether a search is active.
 */
package app.forwarding

import app.contacts2.ContactItem
import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.ContactsMode
import com.telvafen.widget.NoContacts
import com.telvafen.widget.NoSearchResults
import com.telvafen.widget.SearchLayoutView
import io.reactivex.rxjava3.functions.Function

class ContactListMapper(val searchText: String) : Function<List<ImmutableContact>, ContactListData> {
    override fun apply(extensions: List<ImmutableContact>): ContactListData {
        // No contacts with search text "ab" gives NoSearchResults. No contacts and no search text
        // gives NoContacts. Any contact at all gives ContactsMode.
        val mode: SearchLayoutView.ViewMode = if (extensions.isEmpty()) {
            if (searchText.isNotEmpty()) NoSearchResults else NoContacts
        } else {
            ContactsMode
        }
        // Capacity is preset to the input size because exactly one item is added per contact.
        val items: MutableList<ContactItem> = ArrayList(extensions.size)
        for (extension in extensions) {
            items.add(ContactItem(extension, DrawableEntity.Empty, 4))
        }
        return ContactListData(items, mode, true, false, false, false, false)
    }
}
