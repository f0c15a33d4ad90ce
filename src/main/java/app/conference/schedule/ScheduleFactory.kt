package app.conference.schedule

/** Factories of the schedule screen's lazily made parts. */
internal object ScheduleFactory {
    /** The participant list's adapter, made once per screen on first use. */
    @JvmField
    val FACTORY: () -> ParticipantAdapter = { ParticipantAdapter() }
}
