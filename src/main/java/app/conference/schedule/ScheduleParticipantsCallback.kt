/*
 * Applies the arguments for adding schedule participants: it sets the fragment's contact list data
 * type and a selection validator built from the organizer email, then subscribes the view model to
 * contacts of that data type.
 */
package app.conference.schedule

import com.telvafen.syronor.conference.ScheduleAddParticipantsFragment
import com.telvafen.syronor.contacts.ContactList

import app.contacts2.ContactCategory
import contactlist.SelectionMode as ContactSelectionMode
import io.reactivex.rxjava3.functions.Consumer

/**
 * Both contact list settings are set before the view model subscription starts.
 */
class ScheduleParticipantsCallback(private val fragment: ScheduleAddParticipantsFragment) : Consumer<AddParticipantsArgs> {
    override fun accept(args: AddParticipantsArgs) {
        val dataType = args.dataType
        (fragment.bindings.contactList as ContactList).dataType = dataType

        (fragment.bindings.contactList as ContactList).selectionValidator = ParticipantSelectionValidator(
            fragment = fragment,
            value = args.organizerEmail,
            selectionMode = dataType
        )

        // The filter covers every category, groups are hidden and selection stays disabled. Custom
        // groups are shown for every data type except 8.
        fragment.addParticipantsViewModel.subscribe(
            dataType = args.dataType,
            filter = ContactCategory.all,
            allowOnline = true,
            showGroups = false,
            showCustomGroups = dataType != 8,
            showSpeedDials = true,
            selectionMode = ContactSelectionMode.Disabled,
        )
    }
}
