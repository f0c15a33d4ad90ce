package participant

/**
 * A meeting invitee or organizer as a calendar export names them: display name and e-mail.
 */
data class Participant(val name: String, val email: String)
