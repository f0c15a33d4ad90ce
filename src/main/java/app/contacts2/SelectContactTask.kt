/*
 * Applies one contact's chosen communication entry to a contact list's selection stream. Only the
 * first entry of communications is used, so an empty list throws NoSuchElementException. In single
 * mode the selection is replaced by that entry alone. Otherwise the list's validator may reject
 * the choice, and an accepted choice is merged into the current selection together with the extra
 * entries.
 */
package app.contacts2

import app.util.selectCommunicationInfo
import app.util.updateSelection
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ContactList
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.functions.Action

class SelectContactTask(val contactList: ContactList, val selection: List<SelectedParticipant>, val contact: ImmutableContact, val communications: List<CommunicationInfo>,
    val extra: List<CommunicationInfo>)
    : Action {
    override fun run() {
        val info = communications.first()
        val subject = contactList.selectionSubject
        if (contactList.listMode == ListMode.Single) {
            subject.onNext(listOf(SelectedParticipant(contact, listOf(info))))
            return
        }
        val validator = contactList.selectionValidator
        // With no validator every choice is accepted. A rejected choice emits nothing, so the
        // selection stays as it was.
        if (validator != null && !validator.validate(selection, info, true)) return
        subject.onNext(selection.selectCommunicationInfo(contact, info).updateSelection(contact, extra))
    }
}
