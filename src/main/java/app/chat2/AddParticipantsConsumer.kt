/*
 * Routes values from reactive streams into the add-participants screen. The kind chosen at
 * construction decides where the data goes: kind 0 fills the contact list, kind 1 sets its
 * selection, kind 2 sends a query to the view model and kind 3 confirms.
 */
package app.chat2

import app.contacts2.SelectedParticipant
import com.telvafen.syronor.chats.AddChatParticipantsFragment
import com.telvafen.syronor.contacts.ContactList
import com.telvafen.syronor.contacts.ContactListData
import io.reactivex.rxjava3.functions.Consumer

class AddParticipantsConsumer(
    private val fragment: AddChatParticipantsFragment,
    private val kind: Int
) :
    Consumer<Any> {
    override fun accept(data: Any) {
        when (kind) {
            0 -> {
                (data as ContactListData).also { (fragment.binding!!.contactList as ContactList).setItems(it) }
            }
            1 -> {
                (fragment.binding!!.contactList as ContactList).setSelection(data as List<SelectedParticipant>)
            }
            2 -> {
                fragment.getParticipantsViewModel()
                    .onQueryChanged(data as String)
            }
            3 -> {
                fragment.getParticipantsViewModel().onConfirm()
            }
            else -> {
                // Every kind other than 0 to 3 lands here, so the data must be a list of selected
                // participants or the cast fails.
                fragment.getParticipantsViewModel().onSelectionChanged(data as List<SelectedParticipant>)
            }
        }
    }
}
