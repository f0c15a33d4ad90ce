package app.contacts2

import android.view.View
import android.widget.TextView
import com.telvafen.syronor.contacts.ContactList
import com.telvafen.syronor.contacts.ContactsGroup
import com.telvafen.widget.SearchInput
import io.reactivex.rxjava3.functions.Consumer

/**
 * Handles UI events for a contact list; kind 0 and 1 put the keyboard away from the search input, 2 updates the
 * call-number label, others remove a selected participant.
 */
class ContactListUpdater(
    val contactList: ContactList,
    val kind: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> { contactList.softKeyboardHelper.dismissKeyboard((contactList.views.searchInput as SearchInput).textInput); return }
            1 -> { value as Number; contactList.softKeyboardHelper.dismissKeyboard((contactList.views.searchInput as SearchInput).textInput); return }
            // The label shows the trimmed text and is hidden when the text is blank, so
            // whitespace-only input never shows it.
            2 -> { val sequence = value as CharSequence; (contactList.views.lblCallNumber as TextView).text = contactList.context.getString(contactList.hintResId, sequence.trim()); (contactList.views.lblCallNumber as TextView).visibility = if (!sequence.isBlank()) View.VISIBLE else View.GONE; return }
            else -> { val selected = value as SelectedParticipant; contactList.selectionSubject.onNext((contactList.views.group as ContactsGroup).items.filter { c -> c != selected }); return }
        }
    }
}
