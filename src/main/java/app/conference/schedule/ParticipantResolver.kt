/*
 * Turns its input into a participant result in one of two ways, chosen by mode. Mode 0 saves the
 * given upsert request and resolves the stored e-mails at the same time, zipping both with
 * ADD_PARTICIPANTS. Any other mode takes the selected participants, attaches each e-mail to every
 * participant whose contact lists it, looks up the remaining e-mails, and combines the looked-up
 * participants with the updated list.
 */
package app.conference.schedule

import app.contacts2.CommunicationType
import app.contacts2.ContactLookupService
import app.contacts2.SelectedParticipant
import app.util.mergeAll
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import com.telvafen.syronor.contacts.CommunicationInfo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ParticipantResolver(
        private val repository: SchedulePresenter,
        val emails: Set<String>,
        private val mode: Int
) : Function<Any, Any> {

    @Suppress("unchecked_cast")
    override fun apply(it: Any): Any = when (mode) {
        0 -> Single.zip(
                repository.saveConference(it as RequestUpsertScheduledConference, false, null),
                repository.resolveParticipants(emails, emptySet(), emptySet()),
                ParticipantFunctions.ADD_PARTICIPANTS)
        else -> {
            // The input list is copied, so replacing entries does not touch the caller's list.
            val participants = (it as List<SelectedParticipant>).toMutableList()
            // Emails owned by a known contact are attached to it; the rest are looked up
            val unmatched = ArrayList<String>()
            for (email in emails) {
                val iterator = participants.listIterator()
                var matched = false
                // The scan does not stop at a match, so if two contacts both list an address, both
                // get it.
                while (iterator.hasNext()) {
                    val participant = iterator.next()
                    val contact = participant.contact
                    if (contact != null) {
                        val contactEmails = contact.emails
                        if (contactEmails != null && contactEmails.any { it.value == email }) {
                            // For example, with emails {a, b} and one participant whose contact
                            // lists a, that participant gains an EMAIL entry for a in front of its
                            // communications, and b goes to the lookup.
                            iterator.set(participant.copy(selectedEntries =
                                    listOf(CommunicationInfo(email, CommunicationType.EMAIL)) + participant.communications))
                            matched = true
                        }
                    }
                }
                if (!matched) {
                    unmatched.add(email)
                }
            }
            // Each unmatched address becomes one lookup; a miss still yields a participant with no
            // contact and the bare address.
            unmatched.map { email ->
                (repository.contactLookup as ContactLookupService).findByEmail(email)
                        .map { contact ->
                            SelectedParticipant(contact.orElse(null),
                                    listOf(CommunicationInfo(email, CommunicationType.EMAIL)))
                        }
            }.mergeAll().map { resolved -> repository.combineParticipants(participants, resolved) }
        }
    }
}

/** Looks a contact up by its e-mail address. */
private fun ContactLookupService.findByEmail(email: String) = lookupByEmail(email)
