/*
 * Maps a value in a reactive chain by mode: mode 7 yields the trimmed text of the contact list's
 * search field, and any other mode turns an ImmutableContact into a Completable. That Completable
 * filters the contact's communication entries by the list's dataType bits. It then runs a
 * SelectContactTask on them or, with several choices, asks through ChooseCommunicationDialog and
 * passes the pick to ContactSearchResultHandler.
 */
package app.chat.ui

import app.reactive.maybe.MappedMaybe
import io.reactivex.rxjava3.core.Completable
import android.view.ViewGroup
import app.contacts2.ChooseCommunicationDialog
import app.contacts2.CommunicationType
import app.contacts2.ContactFlowFunctions
import app.contacts2.ContactGroup
import app.contacts2.ContactTransforms
import app.contacts2.SelectContactTask
import app.shared.ControllerObservables
import app.shared.ProfileScopes
import app.util.asFilteredSequence
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ContactList
import com.telvafen.syronor.contacts.ContactSearchResultHandler
import com.telvafen.syronor.contacts.ContactsGroup
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.widget.SearchInput
import kotlin.NoWhenBranchMatchedException
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single

class ContactListBinding : Function<Any, Any> {
    @JvmField
    val mode: Int
    @JvmField
    val contactList: ContactList

    constructor(group: ViewGroup, contactList: ContactList, mode: Int) {
        this.mode = mode
        this.contactList = contactList
    }

    constructor(contactList: ContactList, mode: Int) {
        this.mode = mode
        this.contactList = contactList
    }

    /**
     * Only mode 7 reads the search field and ignores value. Every other mode casts value to
     * ImmutableContact, so other input throws ClassCastException.
     */
    override fun apply(value: Any): Any {
        return when (this.mode) {
            7 -> {
                val text = (contactList.binding.searchInput as SearchInput).textInput.text
                text.trim().toString()
            }
            else -> {
                val contact = value as ImmutableContact
                val list = contactList
                val items: List<ContactGroup> = (list.binding.contactsGroup as ContactsGroup).items
                val dataType = list.dataType
                val matching = ArrayList<CommunicationInfo>()
                for (info in contact.communication) {
                    // Bit of the data type filter that this kind of communication belongs to.
                    val typeBit = when (info.type.ordinal) {
                        0 -> 1
                        1, 2, 3, 4, 5, 6 -> 2
                        7, 8, 9, 10 -> 4
                        11 -> 8
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // dataType is used as a bitmask: 6 keeps ordinals 1 to 10 through bits 2 and 4
                    // and drops ordinals 0 and 11.
                    if ((typeBit and dataType) != 0) {
                        matching.add(info)
                    }
                }
                val result: Completable
                // No match yields a Completable that completes at once with nothing shown.
                if (matching.isEmpty()) {
                    result = Completable.complete()
                } else {
                    var choices: List<CommunicationInfo> =
                        asFilteredSequence(matching.asSequence().map(ContactTransforms.TO_CHOICE)).toList()
                    val emails: List<CommunicationInfo>
                    // A dataType of exactly 8, or an empty mapped sequence, swaps the TO_CHOICE
                    // results for the raw matches and passes no emails. Otherwise emails lists
                    // every EMAIL entry of the contact, matched or not.
                    if (list.dataType != 8 && !choices.isEmpty()) {
                        emails = contact.communication.filter { it.type == CommunicationType.EMAIL }
                    } else {
                        choices = matching
                        emails = emptyList()
                    }
                    // Two or more choices go to the dialog, which Single.create runs only when the
                    // result is subscribed, wrapped by ProfileScopes.withProfile.
                    if (choices.size > 1) {
                        val context = list.context
                        val displayName = contact.displayName
                        val profile = list.profileRegistry.currentProfile()
                        val profileName = if (profile != null) profile.name else ""
                        val dialog = ChooseCommunicationDialog(context, profileName, items, choices, displayName)
                        val chosen = ProfileScopes.withProfile(Single.create(dialog), list.profileRegistry)
                        val handler = ContactSearchResultHandler(list, items, contact, choices, emails)
                        val handled = MappedMaybe(chosen, handler, 1)
                        val completion = handled.ignoreElement()
                        val controllerState = ControllerObservables.connectionStates(list.myPhoneController).map { it is app.session.ConnectedState }
                            .filter(ContactFlowFunctions.NEGATE_BOOLEAN)
                        val firstState = controllerState.firstOrError()
                        // ambArray ends with whichever source terminates first and disposes the
                        // other. So the dialog flow is dropped once a mapped connection state
                        // passes NEGATE_BOOLEAN, and a state stream that completes first fails the
                        // result through firstOrError.
                        result = Completable.ambArray(completion, firstState.ignoreElement())
                    } else {
                        val task = SelectContactTask(list, items, contact, choices, emails)
                        // One choice skips the dialog, and fromAction runs the task on each
                        // subscription rather than here.
                        result = Completable.fromAction(task)
                    }
                }
                result
            }
        }
    }
}
