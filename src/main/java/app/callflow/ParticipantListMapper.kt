/*
 * Turns the entries of a selected participant into meeting participants. Extension entries become
 * numbered participants. Email entries become invited users under the selection's display label.
 * Entries of any other type are dropped.
 */
package app.callflow

import com.telvafen.myphone.proto.WebMeetingParticipant
import com.telvafen.syronor.contacts.CommunicationInfo

import app.contacts2.CommunicationType
import app.contacts2.SelectedParticipant

import app.conference.schedule.ScheduleFormState

/**
 * A wrapper to convert [SelectedParticipant] to [List] of [WebMeetingParticipant]
 */
class ParticipantListMapper(
    val selfValue: String,
    val contactFilter: ScheduleFormState,
) : Function1<SelectedParticipant, List<WebMeetingParticipant>> {
    /**
     * Output order follows `selectedEntries`. Entries of types other than `EXTENSION` and `EMAIL`
     * disappear through `mapNotNull`, so an empty or unmatched selection gives an empty list.
     */
    override fun invoke(selectedParticipant: SelectedParticipant): List<WebMeetingParticipant> =
        selectedParticipant.selectedEntries
            .mapNotNull { contact: CommunicationInfo ->
                when (contact.type) {
                    CommunicationType.EXTENSION -> {
                        WebMeetingParticipant.newBuilder()
                            .apply {
                                setDefaults()
                                setNumber(contact.value)
                                // Schedulable only when the extension is the user's own value or
                                // one of the form's numbers. For example, with `selfValue` "100"
                                // and numbers ["101"], "100" and "101" are true and "102" is
                                // false.
                                setIsSchedulableParticipant(
                                    contact.value == selfValue ||
                                            contact.value in contactFilter.numbers
                                )
                            }
                            .build()
                    }

                    // Email invitees carry the selection's display label and are never
                    // schedulable.
                    CommunicationType.EMAIL -> {
                        WebMeetingParticipant.newBuilder()
                            .apply {
                                setDefaults()
                                setCallUser(selectedParticipant.getDisplayLabel())
                                setEmail(contact.value)
                                setIsSchedulableParticipant(false)
                            }
                            .build()
                    }

                    else -> null
                }
            }
}
