package app.conference.schedule

import com.telvafen.syronor.contacts.CommunicationInfo

/**
 * Which entries of the selected participants go into each field of the upsert request.
 */
object ParticipantFilter {
    /** Internal participants: extensions. */
    @JvmField
    val NAME_FILTER: (CommunicationInfo) -> Boolean = Action1IsExtension

    /** External numbers of the conference: numbers other than extensions. */
    @JvmField
    val NUMBER_FILTER: (CommunicationInfo) -> Boolean = Action1IsExternalNumber

    /** Invitation e-mails. */
    @JvmField
    val EMAIL_FILTER: (CommunicationInfo) -> Boolean = Action1IsEmail
}
