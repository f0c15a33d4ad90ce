package app.conference.schedule

import app.contacts2.ContactSectionMarker
import app.contacts2.NumberLookup
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * The schedule presenter's contact list helper finds the contact behind a participant's number
 * through the contact lookup (NumberLookup, ContactLookupService) it stands for.
 */
fun ContactSectionMarker.lookupByNumber(number: String): Single<Optional<ImmutableContact>> =
    (this as NumberLookup).lookupByNumber(number)

/** A web meeting's participants as a list (the message's repeated items). */
@Suppress("UNCHECKED_CAST")
val com.telvafen.myphone.proto.WebMeetingParticipants.itemsList: List<com.telvafen.myphone.proto.WebMeetingParticipant>
    get() = items as List<com.telvafen.myphone.proto.WebMeetingParticipant>

/**
 * The picked participant behind a row (none for a conference's live participants); a delete click
 * hands it to the view model, which takes it off the form.
 */
val ParticipantItem.contact: app.contacts2.SelectedParticipant?
    get() = selectedParticipant

/** A row is selected when it stands for a picked participant (selectedParticipant is set). */
val ParticipantItem.selected: Boolean
    get() = selectedParticipant != null

/** The schedule's current participants, all of them (the add-participants screen starts from these). */
fun ScheduleFormState.participantList(): List<IParticipant> = participantsSubject.value!!
