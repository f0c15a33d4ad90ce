package app.conference.schedule

import app.contacts2.SelectedParticipant

/** A participant of the schedule form: a picked contact (or none) with the entries picked. */
typealias IParticipant = SelectedParticipant
