/*
 * Feeds values from the share screen's streams into the fragment. Index 0 shows an error dialog, 1
 * loads contact data into the list, 2 forwards lookup text, and any other index refreshes the
 * contacts view model.
 */
package app.chat2

import com.telvafen.syronor.chats.ShareFragment
import com.telvafen.syronor.contacts.ContactListData
import app.dispatch4.ErrorDialogs
import io.reactivex.rxjava3.functions.Consumer

class ShareFragmentObserver(
    private val fragment: ShareFragment,
    private val index: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (index) {
            0 -> {
                val error = value as Throwable
                // The error is shown through the shared dialog helper with the same false flag the
                // create-group screen uses.
                ErrorDialogs.show(fragment, error, false)
            }
            1 -> {
                val data = value as ContactListData
                // The non-null assertion throws if the fragment's view binding has already been
                // cleared.
                fragment._binding!!.contactList.setItems(data)
            }
            2 -> {
                val text = value as String
                fragment.contactsViewModel.setLookupKey(text)
            }
            else -> fragment.contactsViewModel.refresh()
        }
    }
}
