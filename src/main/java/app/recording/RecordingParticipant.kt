package app.recording

/**
 * One other party of a recording as the list shows it: the name and number to display and dial,
 * and the contact picture and initials of the matching contact ("" when none matched).
 */
data class RecordingParticipant(
    val name: String,
    val number: String,
    val contactImage: String,
    val initials: String,
)
