package app.conference.schedule

import com.telvafen.myphone.proto.WebMeetingParticipant
import com.telvafen.syronor.contacts.CommunicationInfo

/**
 * The value functions of the schedule screen, used to split, clean and filter the
 * comma-separated participant fields of a scheduled conference.
 */
object ScheduleValueFunctions {
    /** The value of a selected entry. */
    @JvmField
    val ENTRY_VALUE: (CommunicationInfo) -> String = Action1InfoValue

    /** An item of a comma-separated field, trimmed. */
    @JvmField
    val EXTRA_VALUE: (String) -> String = Action1TrimText

    @JvmField
    val INTERNAL_PARTICIPANT_VALUE: (String) -> String = Action1TrimInput

    /** Keeps items that still hold a number once normalised. */
    @JvmField
    val INTERNAL_PARTICIPANT_FILTER: (String) -> Boolean = Action1HasValidNumber

    @JvmField
    val EXTERNAL_NUMBER_VALUE: (String) -> String = Action1TrimNumber

    @JvmField
    val EXTERNAL_NUMBER_FILTER: (String) -> Boolean = Action1IsValidNumber

    /** The e-mail of a web meeting participant. */
    @JvmField
    val WEB_MEETING_EMAIL: (WebMeetingParticipant) -> String = Action1WebParticipantEmail

    @JvmField
    val EMAIL_VALUE: (String) -> String = Action1TrimValue

    /** Drops empty items. */
    @JvmField
    val EMAIL_FILTER: (String) -> Boolean = { it.isNotEmpty() }
}
