package app.conference.schedule

/**
 * ScheduleListMappers.kt's functions under the names other schedule classes call them by.
 */
object ScheduleListMappers {
    /**
     * The contact's entry that joins a picked participant's own entries when participants are
     * added to a schedule (ChatListPresenter kind 10): its extension, if it has one.
     */
    @JvmField
    val SELECT_COMMUNICATION = Action1IsExtension

    /** Keeps participants that have an e-mail entry (the schedule form's web-meeting filter). */
    @JvmField
    val PARTICIPANT_FILTER: (ReducedConferenceParticipant) -> Boolean = ScheduleFunctions.participantFilter

    /** Keeps only the e-mail entries of a participant. */
    @JvmField
    val PARTICIPANT_MAPPER: (ReducedConferenceParticipant) -> ReducedConferenceParticipant =
        ScheduleFunctions.participantMapper
}
