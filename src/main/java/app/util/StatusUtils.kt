package app.util

import app.conference.schedule.ParticipantStatus

/** Questions about a conference participant's status. */
object StatusUtils {
    /** The participant is not in the conference: it left or could not be reached. */
    @JvmStatic
    fun isDisconnected(status: ParticipantStatus): Boolean =
        status == ParticipantStatus.Disconnected || status == ParticipantStatus.FailedToReach
}
