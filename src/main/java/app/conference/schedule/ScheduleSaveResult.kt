package app.conference.schedule

/**
 * Outcome of applying the participant selection to a schedule, read by ordinal on the
 * add-participants screen: the first one clears the text in desktop mode, every outcome
 * otherwise returns to the contacts screen.
 * Not the same as app.contacts2.ScheduleSaveResult, which is the contact source filter.
 */
enum class ScheduleSaveResult {
    Started,
    Scheduled,
    Updated
}
