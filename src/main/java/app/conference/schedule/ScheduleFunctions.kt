package app.conference.schedule

import app.contacts2.SelectedParticipant

/**
 * What the schedule form shows of its participants while the web-meeting filter is on: a web
 * meeting invites by e-mail, so only participants with an e-mail entry stay, each with its e-mail
 * entries only.
 */
object ScheduleFunctions {
    val participantFilter: (SelectedParticipant) -> Boolean = { participant ->
        participant.selectedEntries.any { it.type.isEmail }
    }

    val participantMapper: (SelectedParticipant) -> SelectedParticipant = { participant ->
        participant.copy(selectedEntries = participant.selectedEntries.filter { it.type.isEmail })
    }
}
