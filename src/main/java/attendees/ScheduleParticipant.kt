package attendees

/** A participant of the schedule form as the participant rows read it: a picked contact (or none) with its picked entries. */
typealias ScheduleParticipant = app.contacts2.SelectedParticipant
