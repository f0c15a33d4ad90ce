/*
 * Collects lambdas that serve as Rx or collection mapping steps for conferences and participants.
 * They convert protocol participants to the app's model, order them, format schedule rows, and
 * pick, trim or check communication entries by type. Each one takes a single value and keeps no
 * state between calls.
 */
package app.conference.schedule

import com.telvafen.myphone.proto.ConferenceParticipant
import com.telvafen.myphone.proto.ConferenceParticipantStatus
import com.telvafen.myphone.proto.WebMeetingParticipant
import com.telvafen.syronor.contacts.CommunicationInfo
import app.contacts2.CommunicationType
import app.contacts2.SelectedParticipant
import participants.ParticipantItem
import app.ui2.ItemComparator as SortComparator
import textutil.normalizeForSearch as normalizeText
import java.text.DateFormat

/**
 * Maps each protocol status one to one onto the app status; any value outside the seven listed
 * throws, so the whole conversion fails for an unlisted status.
 */
val Action1ParticipantToParticipant2 = { it: ConferenceParticipant ->
    ConferenceParticipant2(
        it.id, it.displayName, it.number,
        when (it.status) {
            ConferenceParticipantStatus.CONNECTED -> ParticipantStatus.Connected
            ConferenceParticipantStatus.MUTED -> ParticipantStatus.Muted
            ConferenceParticipantStatus.HELDBYCONFERENCE -> ParticipantStatus.HeldByConference
            ConferenceParticipantStatus.HELDBYPARTICIPANT -> ParticipantStatus.HeldByParticipant
            ConferenceParticipantStatus.JOINING -> ParticipantStatus.Joining
            ConferenceParticipantStatus.FAILEDTOREACH -> ParticipantStatus.FailedToReach
            ConferenceParticipantStatus.DISCONNECTED -> ParticipantStatus.Disconnected
            else -> throw NoWhenBranchMatchedException()
        }
    )
}

/**
 * Returns the participants that are neither connected nor joining, in sorted order. If every
 * participant is connected or joining, the result holds only the first sorted one. For example, [A
 * connected, B joining] gives [A], while an empty input gives an empty list.
 */
val Action1ReorderParticipants:
        (List<ConferenceParticipant>) -> List<ConferenceParticipant> =
    { participants ->
        val order = SortComparator(6, ScheduleComparator(1))
        val rest = ArrayList<ConferenceParticipant>()
        var first: ConferenceParticipant? = null
        participants.asSequence().sortedWith(order).forEachIndexed { index, participant ->
            if (index == 0) {
                // The first participant is recorded before the status check, so the fallback can
                // use it even when the check skips that participant.
                first = participant
            }
            when (participant.status) {
                ConferenceParticipantStatus.CONNECTED, ConferenceParticipantStatus.JOINING -> {
                }
                else -> rest.add(participant)
            }
        }

        // fall back to the first sorted participant when every one was skipped
        val head = first
        if (rest.isEmpty() && head != null) {
            rest.add(head)
        }
        rest
    }

val Action1ParticipantHasNumber = {
    value: ConferenceParticipant -> value.number.isNotEmpty()
}

/**
 * Formats the start date as a medium date with a short time in the default locale, and copies the
 * type, name, identity and active flag into the row.
 */
val Action1Conference2ScheduleItemData = { it: Conference ->
    val startDate =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
            .format(it.startDate.time)
    ScheduleItemData(it.type, it.name, startDate, it.scheduleIdentity, it.isActive)
}

val Action1WebParticipantEmail = { it: WebMeetingParticipant -> it.email }

/**
 * Text that is blank or only whitespace becomes null, and any other text comes back trimmed; a
 * null input throws.
 */
val Action1TrimToNull = { value: String? ->
    value!!.trim().takeIf { it.isNotEmpty() }
}

val Action1SelectedParticipantInfos = { selectedParticipant: SelectedParticipant ->
    selectedParticipant.communications
}

/**
 * Extensions pass even when their type is not invitable.
 */
val Action1IsInviteTarget = { commInfo: CommunicationInfo ->
    commInfo.type.isInvitable() || commInfo.type == CommunicationType.EXTENSION
}

val Action1IsEmail = { it: CommunicationInfo -> it.type == CommunicationType.EMAIL }

val Action1IsExtension = { it: CommunicationInfo -> it.type == CommunicationType.EXTENSION }

/**
 * Keeps number types but leaves out extensions, which makes it the counterpart of the extension
 * check above.
 */
val Action1IsExternalNumber = { it: CommunicationInfo ->
    it.type.isNumber() && it.type != CommunicationType.EXTENSION
}

val Action1ParticipantInfos = { it: SelectedParticipant -> it.communications }

val Action1IsEmailInfo = { it: CommunicationInfo -> it.type == CommunicationType.EMAIL }

val Action1InfoValue = { it: CommunicationInfo -> it.value }

val Action1IsEmailType = { it: CommunicationInfo -> it.type == CommunicationType.EMAIL }

val Action1ItemInfo = { it: ParticipantItem -> it.info }

val Action1InfoToValue = { it: CommunicationInfo -> it.value }

val Action1InfoValueText = { it: CommunicationInfo -> it.value }

val Action1TrimText = { it: String -> it.trim() }

val Action1IsNumber = { it: CommunicationInfo -> it.type.isNumber() }

val Action1WebParticipantAddress = { it: WebMeetingParticipant -> it.email }

val Action1TrimInput = { it: String -> it.trim() }

val Action1NormalizeText = { it: String -> it.normalizeText() }

val Action1TrimNumber = { it: String -> it.trim() }

/**
 * Returns true only when normalizing leaves something, so input that normalizes to nothing is
 * rejected.
 */
val Action1HasValidNumber = { it: String -> CommunicationInfo.normalizeNumber(it).isNotEmpty() }

val Action1TrimValue = { it: String -> it.trim() }

val Action1IsValidNumber = { it: String -> CommunicationInfo.normalizeNumber(it).isNotEmpty() }

val Action1HasEmail = { participant: SelectedParticipant ->
    participant.communications.any { it.type == CommunicationType.EMAIL }
}

/**
 * Returns the same participant when all of its communications are emails; otherwise it returns a
 * copy whose selected entries are only its email communications, which can be an empty list.
 */
val Action1KeepEmailsOnly = { participant: SelectedParticipant ->
    if (participant.communications.all { it.type == CommunicationType.EMAIL }) {
        participant
    } else {
        participant.copy(
            selectedEntries = participant.communications.filter { it.type == CommunicationType.EMAIL }
        )
    }
}

val Action1InfoAsText = { it: CommunicationInfo -> it.value }
