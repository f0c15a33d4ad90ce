package app.conference.schedule

import app.contacts2.SelectedParticipant
import com.telvafen.syronor.contacts.CommunicationInfo
import io.reactivex.rxjava3.core.Observable

/*
 * The names the schedule's stream steps read a form participant by: its numbers are the entries
 * picked for it, its name the label the form shows; the form's participants as a stream.
 */

/** The entries picked for this participant (numbers or e-mail addresses). */
internal val SelectedParticipant.numbers: List<CommunicationInfo> get() = selectedEntries

/** The contact's display name, or the first picked entry when there is none. */
internal val SelectedParticipant.name: String get() = displayLabel

/** The form's participants, the current list first. */
internal val ScheduleFormState.participants: Observable<List<IParticipant>> get() = participantsSubject

/** How a participant's entries are written in its row: the number or address itself. */
internal object ParticipantFormatters {
    @JvmField
    val NUMBER_TEXT: (CommunicationInfo) -> CharSequence = { it.value }
}

/** The entries picked for this participant, under the name the list mappers read. */
internal val SelectedParticipant.communications: List<CommunicationInfo> get() = selectedEntries

/** A number rather than an address: the extension or a phone number. */
internal fun app.contacts2.CommunicationType.isNumber(): Boolean = isPhone()

/* A schedule's calendar export as the calendar insert reads it. */

/** The meeting's name, as the calendar event's title. */
internal val ScheduleNotification.title: String get() = name

/** The meeting's start, in milliseconds. */
internal val ScheduleNotification.beginTime: Long get() = startTime

/** The invitation text (HTML) that becomes the event's description. */
internal val ScheduleNotification.htmlDescription: String get() = notificationHtml

/** The participants' e-mail addresses; none when the export names no participants. */
internal val ScheduleNotification.emails: List<String> get() = participants.orEmpty().map { it.email }

/** The invitation text (HTML) sent with the calendar attachment. */
internal val NotificationWithParticipants.htmlDescription: String get() = notificationHtml

/** The invitation's recipients: the participants' e-mail addresses (none when it names no participants). */
internal val NotificationWithParticipants.recipients: List<String> get() = participants.orEmpty().map { it.email }
