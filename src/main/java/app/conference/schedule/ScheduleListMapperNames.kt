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
}
