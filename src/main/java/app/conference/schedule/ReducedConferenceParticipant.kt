package app.conference.schedule

import app.contacts2.SelectedParticipant

/** A participant as the schedule form keeps it (the form's participant list holds these). */
typealias ReducedConferenceParticipant = SelectedParticipant
