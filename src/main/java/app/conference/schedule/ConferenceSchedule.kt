package app.conference.schedule

/** The schedule being edited, as the video switch's consumer names it. */
typealias ConferenceSchedule = ScheduleFormState
