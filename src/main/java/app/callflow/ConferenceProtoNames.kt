package app.callflow

import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import com.telvafen.myphone.proto.ResponseAcknowledge
import com.telvafen.myphone.proto.UserSettings
import com.telvafen.myphone.proto.WebMeetingParticipants
import com.telvafen.myphone.proto.WebMeetingState
import java.util.UUID

/*
 * Message fields under the names ConferenceFunctions reads them by.
 */

/** The meeting the scheduling request carries (its pin, participants, ...). */
val RequestUpsertScheduledConference.conference: WebMeetingState get() = webMeetingScheduleState

/** The participants of the meeting the scheduling request carries. */
val RequestUpsertScheduledConference.participants: WebMeetingParticipants get() = webMeetingScheduleState.participants

/** The iCalendar UID of the meeting's e-mails, made from its pin: its invitation and its cancellation name one event. */
val RequestUpsertScheduledConference.icsUid: String get() = UUID.nameUUIDFromBytes(conferencePIN.toByteArray()).toString()

/** The user's name as shown: first and last name. */
val MyExtensionInfo.displayName: String get() = "$firstName $lastName".trim()

/** The name of the forwarding profile in force, looked up by its id; empty when none matches. */
val MyExtensionInfo.currentProfileName: String
    get() = myProfiles.itemsList.firstOrNull { it.id == currentProfile }?.name ?: ""

/** The server's plain answer to a request. */
val GenericMessage.response: ResponseAcknowledge get() = acknowledge

/** Whether the extension has a registered device: its list of active registrations is not empty (kind 12). */
val MyExtensionInfo.registered: Boolean get() = activeDevices.itemsList.isNotEmpty()

/** The user's own settings message, read as the extension's options (kind 10). */
val MyExtensionInfo.options: UserSettings get() = settings

/** The settings as they stand: the message itself, so each update of it is one state (kind 10, paired by kind 11). */
val UserSettings.state: UserSettings get() = this
